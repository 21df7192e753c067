/*
 * Binds the confirm dialog layout, inflated with no parent. Unlike the plain lookups in the other
 * bindings, bind checks each view itself.
 */
package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.example.my.project.authenticator.R
import com.google.android.material.button.MaterialButton

/** View binding of R.layout.dialog_confirm: a message with cancel and confirm buttons. */
class DialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val dialogMessage: TextView,
    @JvmField val cancelButton: MaterialButton,
    @JvmField val confirmButton: MaterialButton,
) {
    fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBinding = bind(inflater.inflate(R.layout.dialog_confirm, null, false))

        @JvmStatic
        fun bind(view: View): DialogBinding {
            // A missing view fails here and names its resource. For example: "Missing required
            // view with ID: <package>:id/cancelButton".
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
            return DialogBinding(view as LinearLayout, find(R.id.dialogMessage), find(R.id.cancelButton), find(R.id.confirmButton))
        }
    }
}
