package extensions

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import utils.AdUtils

/** Puts [text] on the clipboard and says so. */
fun Context.copyText(text: String?) = AdUtils.copyText(this, text.orEmpty())

/** True when the device has a network that reaches the internet. */
fun Context.isNetworkAvailable(): Boolean = AdUtils.isNetworkAvailable(this)

/** A short message at the bottom of the activity's content. */
fun Activity.showSnackBar(message: String) {
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
}

/** A short message at the bottom of the fragment's activity. */
fun Fragment.showSnackBar(message: String) = requireActivity().showSnackBar(message)

/** Asks before deleting; [onConfirm] runs only when the user confirms. */
fun Activity.showAlert(onConfirm: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle("Delete")
        .setMessage("Are you sure you want to delete this item?")
        .setPositiveButton("Delete") { dialog, _ ->
            dialog.dismiss()
            onConfirm()
        }
        .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        .show()
}
