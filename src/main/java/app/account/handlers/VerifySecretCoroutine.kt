/*
 * Adds a TOTP account with the given label and empty details, using defaults when algorithm, type
 * or issuer are null. The result of addTotp is written into result.element.
 */
package app.account.handlers

import com.example.my.project.authenticator.ui.fragments.AccountsDetails
import kotlin.jvm.internal.Ref

internal suspend fun AccountsDetails.verifySecretCoroutine(accountName: String, secret: String, label: String, result: Ref.BooleanRef) {
    val vm = homeViewModel()
    val alg = this.algorithm ?: "SHA1"
    val type = this.otpType ?: "TOTP"
    val issuerValue = this.issuerText ?: ""
    result.element = vm.addTotp(accountName, secret, label, "", alg, type, issuerValue)

}
