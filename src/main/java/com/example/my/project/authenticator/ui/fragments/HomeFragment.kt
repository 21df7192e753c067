package com.example.my.project.authenticator.ui.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.handlers.AccountDeleteCallback
import app.account.handlers.AccountRenameCallback
import app.account.handlers.CategoriesObserver
import app.account.handlers.DeleteAccountCoroutine
import app.account.handlers.HomeClickListener
import app.account.handlers.RefreshCoroutine
import app.account.handlers.SyncAccountsCoroutine
import app.account.handlers.observeAccounts
import app.account.handlers.upsertTotpKey
import app.auth.coroutines.HomeViewModel
import app.auth.coroutines.ThemeViewModel
import app.bindings.HomeBinding
import app.data.db.CategoryRow
import app.data.db.TotpWriteTask
import app.dialog.showEditAccountBottomSheet
import app.screens.ScreenCallback
import app.tasks.ReflectionAccessor
import app.totp.AdsState
import app.totp.HomeState
import app.totp.TotpCardState
import app.ui.adapters.AccountAdapter
import app.ui.adapters.CategoryAdapter
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.otp.domain.entities.TotpDbEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lambdas.MultiLambda
import storage.AccountsState
import utils.AdUtils

/**
 * The accounts screen: the list of accounts with their current codes (from the home view model's
 * state, re-rendered by MultiLambda kind 8), the category row (observeAccounts and
 * CategoriesObserver), search, selection with copy, move and delete (HomeClickListener,
 * ScreenCallback kind 1, AccountRenameCallback, AccountDeleteCallback and DeleteAccountCoroutine),
 * an account's edit sheet (showEditAccountBottomSheet: its code, copy, rename and delete),
 * the add menu (MultiLambda kind 7: scan a QR code or enter a key) and the cloud restore
 * (SyncAccountsCoroutine: fetched when no account is stored here; showLoading asks for it again).
 */
class HomeFragment : Fragment() {

    lateinit var binding: HomeBinding

    lateinit var accountAdapter: AccountAdapter

    @JvmField var categoryAdapter: CategoryAdapter? = null

    /** Set while the search bar is open (HomeClickListener 3), cleared by [onCloseClicked]. */
    @JvmField var isSearchOpen = false

    /** The list lambdas' name for [isSearchOpen]. */
    val isSearchMode: Boolean get() = isSearchOpen

    /** Whether the last list shown held any account. */
    @JvmField var hasAccounts = false

    val viewModel: HomeViewModel by activityViewModels()

    /** [viewModel], for the Java handlers. */
    val homeViewModel: HomeViewModel get() = viewModel

    /**
     * The category highlight (CategoriesObserver reads it through this delegate), kept by this screen
     * and made by the activity's (Hilt) factory, as the home view model is.
     */
    @JvmField val `themeViewModel$delegate`: Lazy<ThemeViewModel> =
        viewModels<ThemeViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /** The last state the view model published, kept to re-filter it while searching. */
    private var lastState: HomeState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountAdapter = AccountAdapter(
            { account -> onAccountClicked(account) },
            { account -> ScreenCallback(this, 1).invoke(0, accountAdapter.selectedAccounts.toList() + account) },
        )
        binding.accountData.layoutManager = LinearLayoutManager(requireContext())
        binding.accountData.adapter = accountAdapter

        binding.ivCloseSelection.setOnClickListener(HomeClickListener(this, 0))
        binding.ivHelp.setOnClickListener(HomeClickListener(this, 1))
        binding.ivProfile.setOnClickListener(HomeClickListener(this, 2))
        binding.ivSearchView.setOnClickListener(HomeClickListener(this, 3))
        binding.ivEdit.setOnClickListener(HomeClickListener(this, 4))
        binding.ivCloseSearch.setOnClickListener(HomeClickListener(this, 5))
        binding.ivMenu.setOnClickListener(HomeClickListener(this, 7))
        binding.ivCopy.setOnClickListener(HomeClickListener(this, 8))
        binding.ivDelete.setOnClickListener { onDeleteClicked() }
        binding.faButton.setOnClickListener {
            binding.llAddMenu.visibility = if (binding.llAddMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        val addAccount = MultiLambda(7, requireActivity(), this)
        binding.ivScanQR.setOnClickListener { hideMenu(); addAccount.invoke("ivScanQR") }
        binding.tvPlaceHolderScan.setOnClickListener { addAccount.invoke("ivScanQR") }
        binding.ivEnterKey.setOnClickListener { hideMenu(); addAccount.invoke("ivEnterKey") }
        binding.tvPlaceHolderEnter.setOnClickListener { addAccount.invoke("ivEnterKey") }
        binding.tvBackupNow.setOnClickListener {
            ReflectionAccessor.findNavController(this).navigate(R.id.account_section, null, null)
        }
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                lastState?.let { render(it) }
            }
        })
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    isSearchOpen -> HomeClickListener(this@HomeFragment, 6).onClick(binding.ivCloseSearch)
                    binding.clDeleteSelection.visibility == View.VISIBLE -> HomeClickListener(this@HomeFragment, 0).onClick(binding.ivCloseSelection)
                    binding.llAddMenu.visibility == View.VISIBLE -> hideMenu()
                    else -> {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        })

        // The category row follows the stored categories; the list follows the published state.
        viewLifecycleOwner.lifecycleScope.launch { observeAccounts(binding) }
        viewModel.liveData.observe(viewLifecycleOwner) { state ->
            lastState = state
            render(state)
        }
        // Restores a signed-in user's accounts from the cloud store when none are stored here.
        if (AdsState.getUserId().isNotEmpty()) viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            SyncAccountsCoroutine(this@HomeFragment, null).invoke(this, null)
        }
    }

    /** Shows [state]'s accounts; while searching, only those whose name or issuer holds the query. */
    private fun render(state: HomeState) {
        @Suppress("UNCHECKED_CAST")
        val all = state.totpList as List<TotpCardState>
        val query = binding.searchView.text.toString().trim()
        val shown = if (isSearchOpen && query.isNotEmpty()) {
            all.filter { it.name.orEmpty().contains(query, true) || it.issuer.orEmpty().contains(query, true) }
        } else all
        MultiLambda(8, binding, this).invoke(AccountsState(shown))
    }

    /** Builds the category row from the stored categories (observeAccounts hands each list here). */
    fun renderAccounts(binding: HomeBinding, categories: List<*>) {
        CategoriesObserver(this, binding, null).invoke(categories, null)
    }

    /** A click on an account toggles it while selecting, else opens its edit sheet (code, copy, rename, delete). */
    private fun onAccountClicked(account: TotpCardState) {
        val selected = accountAdapter.selectedAccounts
        if (selected.isNotEmpty()) {
            if (!selected.remove(account)) selected.add(account)
            accountAdapter.notifyDataSetChanged()
            if (selected.isEmpty()) HomeClickListener(this, 0).onClick(binding.ivCloseSelection)
            else ScreenCallback(this, 1).invoke(0, selected.toList())
            return
        }
        val onDelete = AccountDeleteCallback { deleted -> deleteAccount(deleted as TotpCardState) }
        requireActivity().showEditAccountBottomSheet(account, viewModel, AccountRenameCallback(this, account, 1), onDelete)
    }

    /**
     * Moves the one selected account to the chosen category (HomeClickListener 4) through
     * AccountRenameCallback; its edit sheet renames it.
     */
    fun onEditClicked() {
        val account = accountAdapter.selectedAccounts.firstOrNull() ?: return
        val categories = categoryAdapter?.categories.orEmpty().map { (it as CategoryRow).categories.orEmpty() }
        val category = Spinner(requireContext())
        category.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, categories)
        category.setSelection(categories.indexOf(account.category).coerceAtLeast(0))
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.move_to_category)
            .setView(category)
            .setPositiveButton(R.string.save) { _, _ ->
                val moved = TotpCardState(
                    account.id, account.secretKey, account.name, account.issuer, account.oneTimeCode, account.secondsLeft,
                    account.cryptography, account.type, account.filePath, category.selectedItem as String? ?: account.category,
                )
                AccountRenameCallback(this, moved, 1).invoke(account.name)
                HomeClickListener(this, 0).onClick(binding.ivCloseSelection)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Deletes the selected accounts, after a confirmation, from the database and the list. */
    private fun onDeleteClicked() {
        val accounts = accountAdapter.selectedAccounts.toList()
        if (accounts.isEmpty()) return
        val onDelete = AccountDeleteCallback { account -> deleteAccount(account as TotpCardState) }
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete)
            .setPositiveButton(R.string.delete) { _, _ ->
                accountAdapter.selectedAccounts.clear()
                accounts.forEach { onDelete.invoke(it) }
                HomeClickListener(this, 0).onClick(binding.ivCloseSelection)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun deleteAccount(account: TotpCardState) {
        val dao = viewModel.repository.dao
        // The delete adapter binds the primary key only.
        val entity = TotpDbEntity(
            account.id, AdsState.getUserId(), account.category, account.name, account.issuer,
            account.cryptography, account.type, account.filePath, account.secretKey, null, null,
        )
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { TotpWriteTask(dao, entity, 0).call() }
            DeleteAccountCoroutine(this@HomeFragment, account, null).invoke(this, null)
        }
    }

    /** Closes the search bar (HomeClickListener 5 and 6) and shows every category again. */
    fun onCloseClicked() {
        isSearchOpen = false
        binding.searchView.setText("")
        binding.searchViewLayout.visibility = View.GONE
        binding.searchPlaceHolder.visibility = View.GONE
        binding.clTopLayout.visibility = View.VISIBLE
        binding.categoriesAccount.visibility = View.VISIBLE
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchView.windowToken, 0)
        RefreshCoroutine(this, null).invoke(lifecycleScope, null)
    }

    /** Hides the add menu (before an add screen opens). */
    fun hideMenu() {
        binding.llAddMenu.visibility = View.GONE
    }

    /** The empty list: the placeholder with its add buttons instead of the list. */
    fun showPlaceHolder() {
        binding.progressBar.visibility = View.GONE
        binding.accountData.visibility = View.GONE
        binding.rlNotBackUp.visibility = View.GONE
        binding.faButton.visibility = View.GONE
        binding.llPlaceHolderLayout.visibility = if (isSearchOpen) View.GONE else View.VISIBLE
        binding.buttonsPlaceHolders.visibility = if (isSearchOpen) View.GONE else View.VISIBLE
        accountAdapter.accounts.clear()
        accountAdapter.notifyDataSetChanged()
    }

    /** The restore was accepted: the accounts are fetched from the cloud store. */
    fun onLoadingConfirmed() {
        lifecycleScope.launch(Dispatchers.IO) {
            SyncAccountsCoroutine(this@HomeFragment, null).invoke(this, null)
            withContext(Dispatchers.Main) { if (view != null) binding.loading.visibility = View.GONE }
        }
    }

    fun onLoadingDismissed() {
        binding.loading.visibility = View.GONE
    }

    /** The cloud update of [account] failed: the stored key is written back and the user told. */
    suspend fun onAccountSyncFailed(account: TotpCardState) {
        withContext(Dispatchers.IO) { upsertTotpKey(account) }
        AdUtils.showToast(this, getString(R.string.update_account_failed))
    }

    companion object {
        /** The request code of the home list's popup actions. */
        const val companionValue: Int = 0
    }
}
