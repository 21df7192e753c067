/*
 * Keeps one entry on screen and in step with the shared view model. onCreate reads the entry from
 * the arguments, and onViewCreated wires the buttons and draws it once. While the view is started,
 * the model's list is watched, and any entry with the same id that has changed is drawn again.
 * Each drawing goes through show, which also reads isPasswordShown to choose between the masked
 * and the plain password. The buttons' work is handed to PasswordClickListener with this fragment
 * as its owner.
 */
package com.example.my.project.authenticator.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.handlers.PasswordClickListener
import app.auth.coroutines.StartupViewModel
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.otp.domain.model.Password
import databinding.ViewPasswordBinding
import kotlinx.coroutines.launch
import utils.AdUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows one vault entry (passed under "password"): name, URL, username, the password masked until
 * shown, notes and the date of the last change. PasswordClickListener does the work (0 back, 1
 * edit, 2 copy the username, 3 copy the password, 4 show or hide the password). The entry follows
 * the vault view model's list, so an edit made meanwhile is shown on return.
 */
class ViewPasswordFragment : Fragment() {

    lateinit var binding: ViewPasswordBinding

    /** The entry shown, or null before it is known. */
    @JvmField var password: Password? = null

    /**
     * Tells show whether to write the plain password instead of the mask. It starts false, so the
     * entry opens masked.
     */
    @JvmField var isPasswordShown = false

    /** The vault's view model, shared with the vault list through the activity. */
    @JvmField val viewModel: ViewModelLazy<StartupViewModel> = ViewModelLazy(
        StartupViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read once for each fragment instance. A missing value, or one that is
        // not a Password, leaves password null, and show then returns without drawing anything.
        @Suppress("DEPRECATION")
        password = arguments?.get("password") as? Password
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener(PasswordClickListener(this, 0))
        binding.ivEdit.setOnClickListener(PasswordClickListener(this, 1))
        binding.ivCopyUsername.setOnClickListener(PasswordClickListener(this, 2))
        binding.ivCopyPassword.setOnClickListener(PasswordClickListener(this, 3))
        binding.ivShowPassword.setOnClickListener(PasswordClickListener(this, 4))
        show()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and starts it again
            // when the view starts. The list is therefore not watched while this screen is
            // covered, for example by the edit screen, and is read again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Entries are matched by id. If no entry is known yet, every emission is skipped.
                viewModel.value.uiState.collect { list ->
                    val id = password?.id ?: return@collect
                    // If the state is not a list, or the list no longer holds this id, the entry
                    // already shown stays on screen.
                    val current = (list as? List<*>)?.firstOrNull { (it as? Password)?.id == id } as? Password
                    // The screen is drawn again only when the list's entry is not equal to the one
                    // shown, so repeated equal emissions change nothing.
                    if (current != null && current != password) {
                        password = current
                        show()
                    }
                }
            }
        }
    }

    private fun show() {
        val item = password ?: return
        binding.tvName.text = item.name
        binding.tvUrl.text = item.url.orEmpty()
        binding.tvUsername.text = item.emailOrUsername.orEmpty()
        binding.tvNotes.text = item.notes.orEmpty()
        val secret = item.password.orEmpty()
        // The mask has one star per character, so a 10-character password shows as ten stars. A
        // null password shows as empty in both modes.
        binding.tvPassword.text = if (isPasswordShown) secret else "*".repeat(secret.length)
        // lastModified is read as epoch milliseconds and formatted in the device's default locale
        // and time zone.
        binding.tvLastModified.text = getString(
            R.string.last_modified,
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(item.lastModified))
        )
        // If the image path is null or empty, the name's initials are shown in place of the image.
        if (item.profileImagePath.isNullOrEmpty()) {
            binding.ivProfileImage.visibility = View.GONE
            binding.tvProfileImage.visibility = View.VISIBLE
            AdUtils.showNameInitials(binding.tvProfileImage, item.name)
        } else {
            binding.tvProfileImage.visibility = View.GONE
            binding.ivProfileImage.visibility = View.VISIBLE
            binding.ivProfileImage.setImageURI(Uri.parse(item.profileImagePath))
        }
    }
}
