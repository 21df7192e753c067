package app.totp

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText

/**
 * The app's confirmation dialogs: a message with confirm and cancel. [show] also asks for the app
 * password and hands the entered text to its confirm action; cancelling, back or an outside tap
 * runs the dismiss action.
 */
object ConfirmDialogHelper {

    @JvmStatic
    fun show(context: Context, message: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
        val input = EditText(context)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(context)
            .setMessage(message)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onDismiss() }
            .setOnCancelListener { onDismiss() }
            .show()
    }

    /** Confirm calls [onConfirm] with the context; cancel, back or an outside tap calls [onDismiss] with it. */
    @JvmStatic
    fun showConfirmation(context: Context, message: String, onConfirm: (Any?) -> Unit, onDismiss: (Any?) -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm(context) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onDismiss(context) }
            .setOnCancelListener { onDismiss(context) }
            .show()
    }
}
