package com.example.my.project.authenticator.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import ads.AdPlacement
import app.account.handlers.AccountSpinnerListener
import app.account.handlers.AccountsDetailsCallback
import app.account.handlers.AdvancedLayoutListener
import app.account.handlers.AccountsDetailsListener
import app.imaging.CallbackAdapter
import app.account.handlers.CategorySpinnerListener
import app.account.handlers.saveTotpCoroutine
import app.account.handlers.collectAccountFlowCoroutine
import app.auth.coroutines.HomeViewModel
import app.data.db.CategoryRow
import app.totp.AdsState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.bindings.AccountDetailsBinding
import app.bindings.GroupNameBinding
import app.callback.CoroutineFlow
import app.dialog.SheetActionListener
import com.example.my.project.authenticator.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.AdUtils
import kotlinx.coroutines.launch

/**
 * Adds an account by hand: its name and Base32 secret, the algorithm (primary option), the type
 * (secondary option) and the category; saving stores it through the home view model
 * (saveTotpCoroutine) and closes the screen. The spinners report through AccountSpinnerListener
 * and CategorySpinnerListener.
 */
class AccountsDetails : Fragment() {

    lateinit var binding: AccountDetailsBinding

    private val viewModel: HomeViewModel by activityViewModels()

    fun homeViewModel(): HomeViewModel = viewModel

    /** The algorithms offered (primary option) and the chosen one. */
    @JvmField val primaryOptions: List<String> = listOf("SHA1", "SHA256")
    @JvmField var selectedPrimaryOption: String? = "SHA1"

    /** The types offered (secondary option) and the chosen one. */
    @JvmField val secondaryOptions: List<String> = listOf("TOTP", "HOTP")
    @JvmField var selectedSecondaryOption: String? = "TOTP"

    @JvmField var selectedCategory: String? = ""

    /**
     * What addAccountCoroutine stores besides name and secret, in addTotp's order: the issuer (label),
     * the category (details), algorithm, type and the picked image (issuerText); digits -1 asks for the default.
     */
    val label: String? get() = binding.issuerInput.text.toString().trim()
    val details: String? get() = selectedCategory
    val algorithm: String? get() = selectedPrimaryOption
    val otpType: String? get() = selectedSecondaryOption
    val issuerText: String? get() = imageUri
    var digits: Int? = null

    /** Picks an image for the account's icon (AccountsDetailsListener 3). */
    lateinit var pickImageLauncher: ActivityResultLauncher<String>
    /** The picked account image (a persisted content Uri), set by CallbackAdapter kind 21. */
    @JvmField var imageUri: String? = null

    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> CallbackAdapter(this, 21).accept(uri) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryOption.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, primaryOptions)
        binding.primaryOption.onItemSelectedListener = AccountSpinnerListener(this, 0)
        binding.secondaryOption.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, secondaryOptions)
        binding.secondaryOption.onItemSelectedListener = AccountSpinnerListener(this, 1)
        binding.advancedHeader.setOnClickListener(AdvancedLayoutListener(binding, 0))
        binding.ivAccountImage.setOnClickListener(AccountsDetailsListener(this, 3))
        viewLifecycleOwner.lifecycleScope.launch { collectAccountFlowCoroutine() }
        binding.saveButton.setOnClickListener {
            val name = binding.accountNameInput.text.toString().trim()
            val secret = binding.secretKeyInput.text.toString().replace(" ", "").uppercase()
            if (name.isEmpty()) {
                AdUtils.showMessage(this, getString(R.string.enter_name))
                return@setOnClickListener
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // The same name and key stored already: nothing is added.
                if (withContext(Dispatchers.IO) { viewModel.isKeyExists(name, secret) } > 0) {
                    AdUtils.showMessage(this@AccountsDetails, getString(R.string.account_exists))
                } else {
                    saveTotpCoroutine(name, secret)
                }
            }
        }
        binding.newCategory.setOnClickListener { showNewCategorySheet() }
        interstitialAds()
    }

    /** Shows the categories to choose from (the home view model's list, as names). */
    fun onCategoriesCollected(categories: List<CategoryRow>) {
        val names = categories.map { it.categories }
        binding.advancedOption.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, names)
        binding.advancedOption.onItemSelectedListener = CategorySpinnerListener(this, names)
        // A new list keeps the chosen category (a new one is chosen as it is made).
        binding.advancedOption.setSelection(names.indexOf(selectedCategory).coerceAtLeast(0))
    }

    /**
     * Asks for a new category's name (SheetActionListener kind 2); the account is then saved in it
     * (AccountsDetailsCallback kind 1 stores the category and presses save).
     */
    private fun showNewCategorySheet() {
        val sheet = BottomSheetDialog(requireContext())
        val group = GroupNameBinding.inflate(layoutInflater)
        val onName = CoroutineFlow { name ->
            selectedCategory = name as String
            AccountsDetailsCallback(this, 1).invoke(name)
        }
        group.saveGroup.setOnClickListener(SheetActionListener(group, onName, this, sheet, 2))
        sheet.setContentView(group.root)
        sheet.show()
    }

    /** Asks for the screen's interstitial (not for premium users); it is kept until shown. */
    fun interstitialAds() {
        if (AdsState.isPremium()) return
        InterstitialAd.load(requireContext(), AdPlacement.interstitialFragment, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

    companion object {
        @JvmField
        val stability: Int = 0
    }
}
