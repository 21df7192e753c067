package app.dialogs

import android.app.Activity
import app.bindings.DialogBinding
import com.example.my.project.authenticator.R

/**
 * Builds a confirmation dialog's binding for [activity] when first needed. Kind 1 is the backup
 * screen's log-out question.
 */
class DialogBindingFactory(private val activity: Activity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val binding = DialogBinding.inflate(activity.layoutInflater)
        if (kind == 1) binding.dialogMessage.setText(R.string.logout_confirmation)
        return binding
    }
}
