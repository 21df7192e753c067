package components

import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The backup screen's Hilt component manager: builds the fragment component from its activity's one on first use. */
class FragmentComponentHolder(fragment: Fragment) : FragmentComponentManager(fragment)
