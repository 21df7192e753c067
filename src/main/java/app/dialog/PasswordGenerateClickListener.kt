/*
 * Turns a tap into a new password: the click handler generates one from the shared character-class
 * flags and length, then passes it to the sheet to apply.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.PasswordSheetBinding as PasswordGenerationSheetBinding
import app.ui.PasswordGenerationSheet
import kotlin.jvm.internal.Ref

class PasswordGenerateClickListener(
    private val activity: FragmentActivity,
    private val binding: PasswordGenerationSheetBinding,
    private val includeLower: Ref.BooleanRef,
    private val includeUpper: Ref.BooleanRef,
    private val includeNumbers: Ref.BooleanRef,
    private val includeSymbols: Ref.BooleanRef,
    private val passwordLength: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The Ref boxes are read at tap time, so toggles changed after construction still apply.
        PasswordGenerationSheet.applyGeneratedPassword(binding, includeLower, includeUpper, includeNumbers, includeSymbols, activity, PasswordGenerationSheet.generatePassword(includeLower, includeUpper, includeNumbers, includeSymbols, passwordLength));
    }
}
