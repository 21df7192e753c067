package launchers

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

/** The document picker of a screen: launched with the MIME types to accept; the picked Uri goes to the screen's result callback. */
class InputStreamLauncher(private val delegate: ActivityResultLauncher<Array<String>>) : ActivityResultLauncher<Array<String>>() {
    override val contract: ActivityResultContract<Array<String>, *>
        get() = delegate.contract

    override fun launch(input: Array<String>, options: ActivityOptionsCompat?) = delegate.launch(input, options)

    override fun unregister() = delegate.unregister()
}
