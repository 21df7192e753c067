/*
 * Finds the account details screen's views by id and keeps them in fields for the fragment.
 * inflate inflates against the parent without attaching, adds the view only on request, and then
 * calls bind. This means inflate and bind produce the same binding for the same view. The binding
 * holds references only and keeps no state.
 */
package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import com.example.my.project.authenticator.R
import com.google.android.material.button.MaterialButton

/**
 * View binding of R.layout.fragment_accounts_details (AccountsDetails): the account's image, name, issuer
 * and secret, the algorithm (primary), type (secondary) and category (advanced) choices with the new
 * category button, the advanced block (llAdvLL, shown by its header advancedHeader), save, and the ad slot.
 */
class AccountDetailsBinding(
    @JvmField val root: LinearLayout,
    @JvmField val ivAccountImage: ImageView,
    @JvmField val accountNameInput: EditText,
    @JvmField val issuerInput: EditText,
    @JvmField val secretKeyInput: EditText,
    @JvmField val primaryOption: Spinner,
    @JvmField val secondaryOption: Spinner,
    @JvmField val advancedOption: Spinner,
    @JvmField val newCategory: View,
    @JvmField val advancedHeader: View,
    @JvmField val llAdvLL: LinearLayout,
    @JvmField val saveButton: MaterialButton,
    @JvmField val adFrame: FrameLayout
) {
    fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountDetailsBinding {
            // Passing the parent lets the root's layout_ attributes become layout params of the
            // parent's type, while attachToRoot false keeps it detached for now.
            val view = inflater.inflate(R.layout.fragment_accounts_details, parent, false)
            // The safe call means that asking to attach with a null parent does nothing, without
            // an error.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The arguments are positional, so this list must follow the constructor's order. A
         * missing id fails the constructor's null check with a NullPointerException, and a root
         * that is not a LinearLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): AccountDetailsBinding = AccountDetailsBinding(
            view as LinearLayout,
            view.findViewById(R.id.ivAccountImage),
            view.findViewById(R.id.accountNameInput),
            view.findViewById(R.id.issuerInput),
            view.findViewById(R.id.secretKeyInput),
            view.findViewById(R.id.primaryOption),
            view.findViewById(R.id.secondaryOption),
            view.findViewById(R.id.advancedOption),
            view.findViewById(R.id.newCategory),
            view.findViewById(R.id.advancedHeader),
            view.findViewById(R.id.llAdvLL),
            view.findViewById(R.id.saveButton),
            view.findViewById(R.id.adFrame)
        )
    }
}
