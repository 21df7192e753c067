package app.account.handlers

import app.totp.TotpCardState
import com.example.my.project.authenticator.ui.fragments.HomeFragment

suspend fun HomeFragment.applyAccountUpdate(
    accountName: String,
    secretKey: String,
    totpCardState: TotpCardState
): Boolean {
    val viewModel = this.viewModel
    // The card's values go where the add path puts them, with its id, so the row is replaced.
    return viewModel.addTotp(
        accountName,
        secretKey,
        totpCardState.issuer,
        totpCardState.category,
        totpCardState.cryptography,
        totpCardState.type,
        totpCardState.filePath,
        totpCardState.id
    )
}
