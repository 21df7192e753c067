package app.ui

import androidx.fragment.app.FragmentActivity
import app.binding.PasswordSheetBinding
import com.example.my.project.authenticator.R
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
