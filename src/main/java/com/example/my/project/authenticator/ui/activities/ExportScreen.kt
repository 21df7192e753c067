package com.example.my.project.authenticator.ui.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.auth.coroutines.SettingsViewModel
import app.crypto.AesGcmCipher
import app.imaging.CallbackAdapter
import app.screens.ExportClickListener
import app.screens.InjectableActivity
import app.totp.AdsState
import app.totp.ConfirmDialogHelper
import app.ui.adapters.CustomSpinnerAdapter
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.otp.domain.entities.EncryptedKey
import com.example.my.project.authenticator.otp.domain.entities.ExportEntity
import com.example.my.project.authenticator.otp.domain.entities.NoEncryptionExport
import com.example.my.project.authenticator.otp.domain.entities.PasswordExport
import com.example.my.project.authenticator.otp.domain.entities.PlainKey
import contracts.ResultContract
import databinding.ExportScreenBinding
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import messages.MessageUtils
import org.apache.commons.codec.binary.Base32
import java.io.OutputStream
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.spec.SecretKeySpec

/**
 * Exports the stored keys to a file the user creates: the spinner picks the form (position 0:
 * encrypted under a password the user types; 1: plain), the second button asks for that password
 * where the form needs one and opens the document creator, whose Uri goes to CallbackAdapter kind
 * 17 and on to ExportWriteTask, which calls [writeData] and closes the screen. ImportScreen reads
 * both forms back.
 */
class ExportScreen : InjectableActivity(0) {

    lateinit var binding: ExportScreenBinding

    val viewModel: SettingsViewModel by viewModels()

    /** The password typed for an encrypted export. */
    private var filePassword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExportScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val spinner = binding.spinner
        spinner.visibility = View.VISIBLE
        spinner.adapter = CustomSpinnerAdapter(
            this, listOf(getString(R.string.export_encrypted), getString(R.string.export_plain)), false, spinner, null
        )
        // The first button opens the form list, the second creates the file.
        binding.primaryButton.setText(R.string.select)
        binding.primaryButton.setOnClickListener(ExportClickListener(this, 0))
        binding.closeButton.setOnClickListener(ExportClickListener(this, 1))

        val created = CallbackAdapter(this, 17)
        val creator = registerForActivityResult(ResultContract(2)) { uri: Uri? -> created.accept(uri) }
        val create = { creator.launch(arrayOf("application/json", "authenticator_export.json")) }
        binding.secondaryButton.setOnClickListener {
            if (spinner.selectedItemPosition != 0) create()
            else ConfirmDialogHelper.show(this, getString(R.string.export_password), { password ->
                if (password.isBlank()) MessageUtils.showMessage(this, getString(R.string.enter_password))
                else { filePassword = password; create() }
            }, {})
        }
    }

    /**
     * Writes every stored key of the signed-in user (or of the device, signed out) to [out] as an
     * export file: [format] 0 encrypts the secrets under a key that Argon2id derives from the typed
     * password over a fresh salt; any other format writes them in clear (Base32).
     */
    suspend fun writeData(format: Int, out: OutputStream) {
        val stored = viewModel.accountRepository.searchTotps(AdsState.get(), "", "").first()
        val keys = stored.mapNotNull { key ->
            val secret = key.secret
            val iv = key.iv
            val bytes = when {
                secret != null && iv != null -> viewModel.importer.decrypt(secret, iv)
                !key.secretKey.isNullOrEmpty() -> Base32().decode(key.secretKey)
                else -> return@mapNotNull null
            }
            PlainKey(key.name ?: "", Base32().encodeToString(bytes).trimEnd('='), key.shaStr ?: "SHA1", key.totpVsHop ?: "TOTP") to bytes
        }
        val encoder = Base64.getEncoder()
        val entity: ExportEntity = if (format == 0) {
            val random = SecureRandom()
            val salt = ByteArray(16).also { random.nextBytes(it) }
            val fileCipher = AesGcmCipher(SecretKeySpec(viewModel.exporter.deriveKey(filePassword.toByteArray(), salt), "AES"))
            PasswordExport(encoder.encodeToString(salt), keys.map { (plain, bytes) ->
                val iv = ByteArray(12).also { random.nextBytes(it) }
                EncryptedKey(plain.name, encoder.encodeToString(fileCipher.encrypt(bytes, iv)), encoder.encodeToString(iv), plain.sha, plain.type)
            })
        } else {
            NoEncryptionExport(keys.map { it.first })
        }
        out.write(Json.encodeToString(ExportEntity.serializer(), entity).toByteArray())
        out.flush()
    }

    companion object {
        /** The request code of the document creator. */
        @JvmField
        val REQUEST_CODE: Int = 1002

        @JvmField
        val stability: Int = 0
    }
}
