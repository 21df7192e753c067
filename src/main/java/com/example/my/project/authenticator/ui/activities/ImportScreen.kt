package com.example.my.project.authenticator.ui.activities

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.coroutines.KeyImportViewModel
import app.imaging.CallbackAdapter
import app.screens.ImportClickListener
import app.screens.InjectableActivity
import app.screens.ScreenCallback
import app.totp.ConfirmDialogHelper
import app.ui.adapters.SimilarityAdapter
import com.example.my.project.authenticator.R
import databinding.ActivityImportBinding
import datastore.internal.DispatchLambda
import launchers.InputStreamLauncher
import messages.MessageUtils

/**
 * Imports keys from an exported file: the file picker (ImportClickListener 1) hands the file to
 * CallbackAdapter kind 19, which reads it into the view model; the list shows each key with what
 * it resembles among the stored ones, and the confirm button (ImportClickListener 2) saves the
 * checked keys. An encrypted file first asks for its password ([askPassword]).
 */
class ImportScreen : InjectableActivity(3) {

    val viewModel: KeyImportViewModel by viewModels()

    lateinit var binding: ActivityImportBinding

    /** Opens the document picker; the picked file's Uri (or null) goes to CallbackAdapter kind 19. */
    lateinit var inputStreamLauncher: InputStreamLauncher

    private lateinit var adapter: SimilarityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val picked = CallbackAdapter(this, 19)
        inputStreamLauncher = InputStreamLauncher(
            registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? -> picked.accept(uri) }
        )

        // Checking a row hands the whole list back (ScreenCallback kind 0), which refreshes it.
        adapter = SimilarityAdapter(ScreenCallback(this, 0))
        binding.importList.layoutManager = LinearLayoutManager(this)
        binding.importList.adapter = adapter

        binding.backButton.setOnClickListener(ImportClickListener(this, 0))
        binding.chooseFileButton.setOnClickListener(ImportClickListener(this, 1))
        binding.importButton.setOnClickListener(ImportClickListener(this, 2))
    }

    /** Asks for the picked file's password; the entered text goes to DispatchLambda kind 7, which imports with it. */
    fun askPassword() {
        val onPassword = DispatchLambda(this, 7)
        ConfirmDialogHelper.show(this, getString(R.string.import_password), { onPassword(it) }, {})
    }

    /**
     * Shows the view model's imported keys again, and once its message when the import failed;
     * scrollToTop brings the first one into view.
     */
    fun refreshList(scrollToTop: Boolean) {
        viewModel.errorMessage?.let { MessageUtils.showMessage(this, it); viewModel.errorMessage = null }
        adapter.submitList(ArrayList(viewModel.importedKeys)) {
            if (scrollToTop && adapter.itemCount > 0) binding.importList.scrollToPosition(0)
        }
    }

    companion object {
        /** The request code of the file picker. */
        @JvmField
        val REQUEST_CODE: Int = 1001

        @JvmField
        val stability: Int = 0
    }
}
