package base

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.screens.ComponentBaseActivity

/**
 * Injects a ComponentBaseActivity once its context is available: the activity component is built
 * (nothing is assigned into the screen), once per instance.
 */
class ContextAvailableListener(private val activity: ComponentBaseActivity, @JvmField val code: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            activity.generatedComponent()
        }
    }
}
