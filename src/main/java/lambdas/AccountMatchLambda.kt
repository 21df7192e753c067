/*
 * Acts as a one-argument function chosen by kind: equality checks of a string or an account name
 * against text, a deletion log, or prefixing.
 */
package lambdas

import android.util.Log
import com.example.my.project.authenticator.otp.domain.model.Account

class AccountMatchLambda(
    val text: String?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kinds other than 0, 1 and 3, such as 2, fall to else and need a non-null String.
        when (this.kind) {
            0 -> {
                return p1 as String? == this.text
            }

            1 -> {
                val currentAccount = p1 as Account
                return currentAccount.accountName == this.text
            }

            3 -> {
                Log.d("SaveFirebase", "Account successfully deleted: $text")
                return Unit
            }

            else -> {
                // Prefixes the line with the text
                val line = p1 as String
                return this.text + line
            }
        }
    }
}
