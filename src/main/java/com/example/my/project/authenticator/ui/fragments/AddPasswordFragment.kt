package com.example.my.project.authenticator.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import app.account.handlers.AddPasswordClickListener
import app.auth.coroutines.StartupViewModel
import app.bindings.AddPasswordBinding
import app.imaging.CallbackAdapter
import app.totp.AdsState
import app.ui.PasswordGenerationSheet
import com.example.my.project.authenticator.otp.domain.model.Password
import datastore.internal.DispatchLambda
import utils.AdUtils

/**
 * Adds a vault entry, or edits the one passed under "password" with "edit" set: title, URL,
 * username, password, notes and an image. AddPasswordClickListener does the work (0 back, 1
 * validate and save through the vault view model, 2 pick an image); the picked image is shown by
 * CallbackAdapter kind 22. The ad slot follows DispatchLambda kind 9.
 */
class AddPasswordFragment : Fragment() {

    lateinit var binding: AddPasswordBinding

    /** The entry being edited, or null for a new one. */
    @JvmField var existingPassword: Password? = null
    @JvmField var isEditing = false

    /** The picked image: CallbackAdapter 22 stores it in imageUri; the save reads imagePath. */
    @JvmField var imageUri: String? = null
    @JvmField var imagePath: String? = null

    /** The vault's view model, shared with the vault list through the activity. */
    @JvmField val viewModel: ViewModelLazy<StartupViewModel> = ViewModelLazy(
        StartupViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras },
    )

    lateinit var imagePicker: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            CallbackAdapter(this, 22).accept(uri)
            if (uri != null) imagePath = imageUri
        }
        val args = arguments
        @Suppress("DEPRECATION")
        existingPassword = args?.get("password") as? Password
        isEditing = args?.getBoolean("edit", false) == true && existingPassword != null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener(AddPasswordClickListener(this, 0))
        binding.btnSave.setOnClickListener(AddPasswordClickListener(this, 1))
        binding.flProfileImage.setOnClickListener(AddPasswordClickListener(this, 2))
        binding.btnGenerate.setOnClickListener { PasswordGenerationSheet.show(requireActivity(), binding) }
        val password = existingPassword
        if (isEditing && password != null) {
            binding.titleEdit.setText(password.name)
            binding.urlEdit.setText(password.url)
            binding.usernameEdit.setText(password.emailOrUsername)
            binding.passwordEdit.setText(password.password)
            binding.notesEdit.setText(password.notes)
            val path = imagePath ?: password.profileImagePath
            if (path.isNullOrEmpty()) {
                AdUtils.showNameInitials(binding.tvProfileImage, password.name)
            } else {
                binding.tvProfileImage.visibility = View.INVISIBLE
                binding.ivProfileImage.visibility = View.VISIBLE
                binding.ivProfileImage.setImageURI(Uri.parse(path))
            }
        }
        DispatchLambda(this, 9).onAdsEnabled(AdUtils.shouldShowAds(requireContext()) && !AdsState.isPremium())
    }

    /**
     * The ad slot of this screen: it stays out of the layout until an ad view is attached to it.
     */
    fun showBannerAd() {
        binding.adFrame.visibility = if (binding.adFrame.childCount > 0) View.VISIBLE else View.GONE
    }

    companion object {
        /** The request index of the image picker's result. */
        const val REQUEST_INDEX: Int = 0

        @JvmField val stability: Int = 0
    }
}
