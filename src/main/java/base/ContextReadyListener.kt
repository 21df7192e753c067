package base

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.example.my.project.authenticator.ui.activities.BaseActivity

/**
 * Runs an injectable screen's injection when its context first becomes available. The code names
 * the screen kind it was registered for (see InjectableActivity); every kind injects the same way,
 * through the activity's own injectOnce.
 */
class ContextReadyListener(private val activity: BaseActivity, @JvmField val code: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.injectOnce()
    }
}
