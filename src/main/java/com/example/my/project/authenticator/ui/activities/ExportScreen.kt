package com.example.my.project.authenticator.ui.activities

import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import app.auth.coroutines.HomeViewModel
import app.crypto.AesGcmCipher
import app.crypto.Argon2Hasher
import app.imaging.CallbackAdapter
import app.screens.ExportClickListener
import app.screens.InjectableActivity
import app.totp.AdsState
import com.example.my.project.authenticator.otp.domain.entities.EncryptedKey
import com.example.my.project.authenticator.otp.domain.entities.ExportEntity
import com.example.my.project.authenticator.otp.domain.entities.NoEncryptionExport
import com.example.my.project.authenticator.otp.domain.entities.PasswordExport
import com.example.my.project.authenticator.otp.domain.entities.PlainKey
import contracts.ResultContract
import databinding.ExportScreenBinding
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import org.apache.commons.codec.binary.Base32
import java.io.OutputStream
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.spec.SecretKeySpec

/**
 * Exports the stored keys to a file the user creates: the spinner picks the form (position 0:
 * protected with the app password, when one is set; 1 and 2: plain), the second button opens the
 * document creator, whose Uri goes to CallbackAdapter kind 17 and on to ExportWriteTask, which
 * calls [writeData] and closes the screen. ImportScreen reads both forms back.
 */
class ExportScreen : InjectableActivity(0) {

    lateinit var binding: ExportScreenBinding

    val viewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExportScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.spinner.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item,
            listOf("Protected with the app password", "Plain (JSON)", "Plain")
        )
        // The first button opens the form list, the second creates the file.
        binding.primaryButton.setOnClickListener(ExportClickListener(this, 0))
        binding.closeButton.setOnClickListener(ExportClickListener(this, 1))

        val created = CallbackAdapter(this, 17)
        val creator = registerForActivityResult(ResultContract(2)) { uri: Uri? -> created.accept(uri) }
        binding.secondaryButton.setOnClickListener {
            creator.launch(arrayOf("application/json", "authenticator_export.json"))
        }
    }

    /**
     * Writes every stored key of the signed-in user (or of the device, signed out) to [out] as an
     * export file: [format] 0 encrypts the secrets under a key derived from the app password
     * (Argon2id over a fresh salt), when one is set; any other format, or no app password, writes
     * them in clear (Base32).
     */
    suspend fun writeData(format: Int, out: OutputStream) {
        val deviceCipher = viewModel.syncUseCase.contents as AesGcmCipher
        val stored = viewModel.repository.searchTotps(AdsState.get(), "", "").first()
        val keys = stored.mapNotNull { key ->
            val secret = key.secret
            val iv = key.iv
            val bytes = when {
                secret != null && iv != null -> deviceCipher.decrypt(secret, iv)
                !key.secretKey.isNullOrEmpty() -> Base32().decode(key.secretKey)
                else -> return@mapNotNull null
            }
            (key.name ?: "") to bytes
        }
        val password = AdsState.getStoredPassword()
        val encoder = Base64.getEncoder()
        val entity: ExportEntity = if (format == 0 && password.isNotEmpty()) {
            val random = SecureRandom()
            val salt = ByteArray(16).also { random.nextBytes(it) }
            val fileCipher = AesGcmCipher(SecretKeySpec(Argon2Hasher().deriveKey(password.toByteArray(), salt), "AES"))
            PasswordExport(encoder.encodeToString(salt), keys.map { (name, bytes) ->
                val iv = ByteArray(12).also { random.nextBytes(it) }
                EncryptedKey(name, encoder.encodeToString(fileCipher.encrypt(bytes, iv)), encoder.encodeToString(iv))
            })
        } else {
            NoEncryptionExport(keys.map { (name, bytes) -> PlainKey(name, Base32().encodeToString(bytes).trimEnd('=')) })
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
