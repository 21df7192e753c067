package com.example.my.project.authenticator.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.handlers.PasswordSaveAction
import app.account.handlers.VaultActionLambda
import app.account.handlers.collectVaultLifecycle
import app.account.handlers.vaultCollectorCoroutine
import app.account.handlers.vaultFlowCoroutine
import app.auth.coroutines.StartupViewModel
import app.auth.coroutines.savePasswordSecond
import app.totp.AdsState
import app.ui.adapters.PasswordAdapter
import com.example.my.project.authenticator.otp.domain.model.Password
import databinding.FragmentVaultBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import utils.AdUtils

/**
 * The password vault: the stored entries (the vault view model's state, collected by
 * collectVaultLifecycle through VaultUpdateCallback kind 0) in the list adapter, each opening its
 * options sheet (VaultActionLambda kind 1) on a click and copying its password from its button
 * (VaultActionLambda kind 2); the add button opens the
 * add-password screen (PasswordSaveAction). The screen's events (whether ads may show) reach
 * VaultActionLambda kind 0 through vaultFlowCoroutine.
 */
class VaultFragment : Fragment() {

    lateinit var binding: FragmentVaultBinding

    /** The vault's view model, shared with the add and details screens through the activity. */
    @JvmField val viewModelDelegate: Lazy<StartupViewModel> = ViewModelLazy(
        StartupViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras },
    )

    /** The screen's events: whether the ad slot may be filled. */
    @JvmField val eventFlow = MutableSharedFlow<Boolean>(replay = 1)

    /** The rows: a tap opens the entry's options sheet (kind 1), the copy button copies its password (kind 2). */
    @JvmField val adapter = PasswordAdapter(VaultActionLambda(this, 2), VaultActionLambda(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVaultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvPasswords.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPasswords.adapter = adapter
        binding.fabAddPassword.setOnClickListener { PasswordSaveAction(this, Bundle(), 0).invoke() }
        viewModelDelegate.value.loadInitialData()
        eventFlow.tryEmit(AdUtils.shouldShowAds(requireContext()) && !AdsState.isPremium())
        viewLifecycleOwner.lifecycleScope.launch { collectVaultLifecycle() }
    }

    /** Collects the state and the events in [scope] (run while the view is started). */
    fun collectVaultState(scope: CoroutineScope) {
        scope.launch { vaultCollectorCoroutine(this@VaultFragment) }
        scope.launch { vaultFlowCoroutine(this@VaultFragment) }
    }

    /** Shows [items] (the entries), or the empty-vault note when there are none. */
    fun showPasswords(items: List<*>) {
        if (view == null) return
        adapter.submitList(items.filterIsInstance<Password>())
        binding.tvEmptyVault.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** Deletes [password] from the vault (after the confirmation of MultiLambda kind 10). */
    fun deletePassword(password: Password) {
        val viewModel = viewModelDelegate.value
        viewModel.viewModelScope.launch { savePasswordSecond(viewModel, password) }
    }

    /**
     * The ad slot of this screen: it stays out of the layout until an ad view is attached to it.
     */
    fun loadAd() {
        binding.adFrame.visibility = if (binding.adFrame.childCount > 0) View.VISIBLE else View.GONE
    }

    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }
}
