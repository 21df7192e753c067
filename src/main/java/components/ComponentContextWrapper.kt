/*
 * Wraps a context so that Hilt can resolve the fragment's component through it, with both
 * constructors handing their base to FragmentComponentManager.createContextWrapper and wrapping
 * the result.
 */
package components

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The backup screen's Hilt context: the fragment's context wrapper (as app.components.FragmentContextWrapper). */
class ComponentContextWrapper : ContextWrapper {
    constructor(base: Context?, fragment: Fragment) : super(FragmentComponentManager.createContextWrapper(base, fragment))

    constructor(inflater: LayoutInflater, fragment: Fragment) : super(FragmentComponentManager.createContextWrapper(inflater, fragment))
}
