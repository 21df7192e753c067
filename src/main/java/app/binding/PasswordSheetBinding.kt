/*
 * Looks up the generator sheet's views once and hands them to its owner as fields. inflate builds
 * the layout with no parent and passes the view to bind. bind casts the root to LinearLayout and
 * finds each child by id, in constructor order.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.example.my.project.authenticator.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of the password generator sheet (R.layout.bottom_sheet_password_generator): the
 * generated password, the four character-set switches, the length bar and its label, and the
 * "regenerate" and "use password" buttons.
 */
class PasswordSheetBinding(
    @JvmField val root: LinearLayout,
    @JvmField val passwordText: MaterialTextView,
    @JvmField val cbLowercase: MaterialCheckBox,
    @JvmField val cbUppercase: MaterialCheckBox,
    @JvmField val cbNumbers: MaterialCheckBox,
    @JvmField val cbSymbols: MaterialCheckBox,
    @JvmField val lengthBar: SeekBar,
    @JvmField val lengthText: TextView,
    @JvmField val regenerateButton: MaterialButton,
    @JvmField val usePasswordButton: MaterialButton
) {
    companion object {
        /**
         * With a null parent, the root's layout_ attributes are not turned into layout params, so
         * the sheet's container decides its size.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PasswordSheetBinding = bind(inflater.inflate(R.layout.bottom_sheet_password_generator, null, false))

        /**
         * A missing id gives null, which the constructor's non-null parameters reject with a
         * NullPointerException. A root that is not a LinearLayout fails the cast with
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): PasswordSheetBinding = PasswordSheetBinding(
            view as LinearLayout,
            view.findViewById(R.id.passwordText),
            view.findViewById(R.id.cbLowercase),
            view.findViewById(R.id.cbUppercase),
            view.findViewById(R.id.cbNumbers),
            view.findViewById(R.id.cbSymbols),
            view.findViewById(R.id.lengthBar),
            view.findViewById(R.id.lengthText),
            view.findViewById(R.id.regenerateButton),
            view.findViewById(R.id.usePasswordButton)
        )
    }
}
