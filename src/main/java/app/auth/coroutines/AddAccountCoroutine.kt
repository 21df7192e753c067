/*
 * Adds an account's key through the add-key use case with a fresh AdsState id, after defaulting a
 * blank hash and an unknown mode.
 */
package app.auth.coroutines

import app.totp.AdsState
import com.example.my.project.authenticator.otp.domain.model.Account

internal suspend fun addAccountCoroutine(store: HomeViewModel, account: Account, secret: ByteArray) {
    val addKeyUseCase = store.addKeyUseCase
    val seq = AdsState.nextId()
    val issuer = account.issuer
    val name = account.accountName
    val pin = account.passcode
    val sha = account.shaStr.ifBlank { "SHA1" }
    // The match is case-sensitive, so "hotp" becomes TOTP.
    val mode = account.totpVsHop.takeIf { listOf("TOTP", "HOTP").contains(it) } ?: "TOTP"
    val filePath = account.filePath
    addKeyUseCase.add(0, seq, issuer, "", secret, name, pin, sha, mode, filePath)
}
