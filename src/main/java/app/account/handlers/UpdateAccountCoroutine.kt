package app.account.handlers

import app.totp.TotpCardState
import com.example.my.project.authenticator.ui.fragments.HomeFragment

suspend fun HomeFragment.applyAccountUpdate(
    str: String,
    str2: String,
    totpCardState: TotpCardState
): Boolean {
    val viewModel = this.viewModel
    // The third argument is always empty; the other values come from the card, including its id.
    return viewModel.addTotp(
        str,
        str2,
        "",
        totpCardState.cryptography,
        totpCardState.type,
        totpCardState.filePath,
        totpCardState.issuer,
        totpCardState.id
    )
}
