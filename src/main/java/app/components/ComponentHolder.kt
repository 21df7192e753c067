package app.components

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * A Hilt fragment's component manager: builds the fragment component from its activity's
 * component on first use.
 */
class ComponentHolder(fragment: Fragment) : FragmentComponentManager(fragment) {
    fun getComponent(): Any = generatedComponent()

    companion object {
        /** The activity under [context], unwrapping context wrappers. */
        @JvmStatic
        fun getContextActivity(context: Context): Context = FragmentComponentManager.findActivity(context)

        /** Same as [getContextActivity], for Kotlin callers (Java ones reach the inherited static). */
        fun findActivity(context: Context): Context = FragmentComponentManager.findActivity(context)
    }
}
