/*
 * Fits the add/edit password layout to the shared PasswordBinding type. The constructor finds
 * every view by id inside the ScrollView root and passes them in PasswordBinding's parameter
 * order. etInput is the very same view as passwordEdit, read after the superclass constructor has
 * set it.
 */
package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.example.my.project.authenticator.R
import databinding.PasswordBinding

/** The add/edit password screen's binding (R.layout.fragment_add_password); its views are PasswordBinding's. */
class AddPasswordBinding(view: ScrollView) : PasswordBinding(
    view,
    view.findViewById(R.id.ivBack),
    view.findViewById(R.id.flProfileImage),
    view.findViewById(R.id.tvProfileImage),
    view.findViewById(R.id.ivProfileImage),
    view.findViewById(R.id.titleLayout),
    view.findViewById(R.id.titleEdit),
    view.findViewById(R.id.urlEdit),
    view.findViewById(R.id.usernameLayout),
    view.findViewById(R.id.usernameEdit),
    view.findViewById(R.id.passwordLayout),
    view.findViewById(R.id.passwordEdit),
    view.findViewById(R.id.notesEdit),
    view.findViewById(R.id.btnSave),
    view.findViewById(R.id.adFrame)
) {
    /** The password field, as DispatchLambda (kind 10) names it: a password from the sheet lands here. */
    @JvmField val etInput = passwordEdit

    /** Opens the password generator sheet. */
    @JvmField val btnGenerate: View = view.findViewById(R.id.btnGenerate)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddPasswordBinding {
            // The parent only supplies the type of the root's layout params. The view is not
            // attached here.
            val view = inflater.inflate(R.layout.fragment_add_password, parent, false)
            // With a null parent, attachToParent true has no effect.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        // The layout's root must be a ScrollView, otherwise the cast throws ClassCastException
        // before any lookup runs.
        @JvmStatic
        fun bind(view: View): AddPasswordBinding = AddPasswordBinding(view as ScrollView)
    }
}
