/*
 * Calls addTotp with the screen's fields, substituting SHA1, TOTP or an empty string when a field
 * is null, and returns addTotp's result.
 */
package app.account.handlers

import com.example.my.project.authenticator.ui.fragments.AccountsDetails

internal suspend fun AccountsDetails.addAccountCoroutine(accountName: String, base32Secret: String): Boolean {
    val vm = homeViewModel()
    val labelVal = this.label ?: ""
    val detailsVal = this.details ?: ""
    val alg = this.algorithm ?: "SHA1"
    val type = this.otpType ?: "TOTP"
    val issuer = this.issuerText ?: ""
    val dgt = this.digits

    // Digits are passed only when they are set and not -1. For example, digits of -1 or null
    // select the overload without a digits argument.
    return if (dgt != null && dgt != -1) {
        vm.addTotp(accountName, base32Secret, labelVal, detailsVal, alg, type, issuer, dgt!!)
    } else {
        vm.addTotp(accountName, base32Secret, labelVal, detailsVal, alg, type, issuer)
    }
}
