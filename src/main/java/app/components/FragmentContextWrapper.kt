package app.components

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * A Hilt fragment's context: wraps Hilt's fragment context wrapper, so that views inflated in it
 * reach the fragment and the fragment's component.
 */
class FragmentContextWrapper : ContextWrapper {
    constructor(base: Context?, fragment: Fragment) : super(FragmentComponentManager.createContextWrapper(base, fragment))

    constructor(inflater: LayoutInflater, fragment: Fragment) : super(FragmentComponentManager.createContextWrapper(inflater, fragment))
}
