/*
 * Renders each categories emission into the binding; collectLatest cancels a render still running
 * once a newer emission arrives.
 */
package app.account.handlers

import com.example.my.project.authenticator.databinding.FragmentHomeBinding
import com.example.my.project.authenticator.ui.fragments.HomeFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun HomeFragment.observeAccounts(binding: FragmentHomeBinding) {
    val viewModel = this.viewModel
    viewModel.observeCategories().collectLatest { renderAccounts(binding, it) }
}
