package app.ui

import android.widget.CheckBox
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import app.binding.PasswordSheetBinding
import app.bindings.AddPasswordBinding
import app.dialog.PasswordGenerateClickListener
import app.dialog.SheetActionListener
import com.example.my.project.authenticator.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import datastore.internal.DispatchLambda
import java.security.SecureRandom
import kotlin.jvm.internal.Ref

/** The password generator sheet's logic: builds a password from the chosen character sets and shows it. */
object PasswordGenerationSheet {
    const val LOWERCASE = "abcdefghijklmnopqrstuvwxyz"
    const val UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    const val NUMBERS = "0123456789"
    const val SYMBOLS = "!@#\$%^&*()-_=+[]{};:,.?/"

    private val random = SecureRandom()

    /**
     * Opens the sheet over the add-password screen: the switches and the length bar set the options,
     * "generate again" makes a new password (PasswordGenerateClickListener), "use password" puts it
     * in the screen's password field (SheetActionListener kind 1, DispatchLambda kind 10).
     */
    @JvmStatic
    fun show(activity: FragmentActivity, target: AddPasswordBinding) {
        val binding = PasswordSheetBinding.inflate(activity.layoutInflater)
        val option = { box: CheckBox ->
            Ref.BooleanRef().also { ref ->
                ref.element = box.isChecked
                box.setOnCheckedChangeListener { _, checked -> ref.element = checked }
            }
        }
        val length = Ref.IntRef().apply { element = binding.lengthBar.progress }
        binding.lengthBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                length.element = progress
                binding.lengthText.text = activity.getString(R.string.password_length, progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        val dialog = BottomSheetDialog(activity)
        val generate = PasswordGenerateClickListener(
            activity, binding, option(binding.cbLowercase), option(binding.cbUppercase),
            option(binding.cbNumbers), option(binding.cbSymbols), length
        )
        binding.regenerateButton.setOnClickListener(generate)
        binding.usePasswordButton.setOnClickListener(SheetActionListener(binding, DispatchLambda(target, 10), dialog, activity))
        generate.onClick(null)
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * A password of [length] characters (at least one of each chosen set when the length allows);
     * with no set chosen, lowercase letters are used.
     */
    @JvmStatic
    fun generatePassword(
        includeLower: Ref.BooleanRef,
        includeUpper: Ref.BooleanRef,
        includeNumbers: Ref.BooleanRef,
        includeSymbols: Ref.BooleanRef,
        length: Ref.IntRef
    ): String {
        val sets = buildList {
            if (includeLower.element) add(LOWERCASE)
            if (includeUpper.element) add(UPPERCASE)
            if (includeNumbers.element) add(NUMBERS)
            if (includeSymbols.element) add(SYMBOLS)
        }.ifEmpty { listOf(LOWERCASE) }
        val size = length.element.coerceAtLeast(1)
        val all = sets.joinToString("")
        val chars = CharArray(size) { all[random.nextInt(all.length)] }
        // one character of each chosen set, at distinct random places
        val places = (0 until size).shuffled(random).take(sets.size)
        places.forEachIndexed { i, place -> chars[place] = sets[i][random.nextInt(sets[i].length)] }
        return String(chars)
    }

    /** Shows [password] and the options it was made with on the sheet. */
    @JvmStatic
    fun applyGeneratedPassword(
        binding: PasswordSheetBinding,
        includeLower: Ref.BooleanRef,
        includeUpper: Ref.BooleanRef,
        includeNumbers: Ref.BooleanRef,
        includeSymbols: Ref.BooleanRef,
        activity: FragmentActivity,
        password: String
    ) {
        binding.passwordText.text = password
        binding.cbLowercase.isChecked = includeLower.element
        binding.cbUppercase.isChecked = includeUpper.element
        binding.cbNumbers.isChecked = includeNumbers.element
        binding.cbSymbols.isChecked = includeSymbols.element
        binding.lengthText.text = activity.getString(R.string.password_length, password.length)
    }
}
