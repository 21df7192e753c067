/*
 * Passes each category emission to onCategoriesCollected. A still-running call is cancelled when a
 * newer value arrives.
 */
package app.account.handlers

import com.example.my.project.authenticator.ui.fragments.AccountsDetails
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AccountsDetails.collectAccountFlowCoroutine() =
    homeViewModel().observeCategories().collectLatest { onCategoriesCollected(it) }
