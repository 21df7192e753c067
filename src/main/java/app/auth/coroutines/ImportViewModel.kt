/*
 * Imports OTP accounts from an export file in three calls that must come in order. parseImportFile
 * reads the stream into importEntity; importKeys then extracts its keys, using the password if one
 * is given, and marks each key against the stored keys by matching name and by matching secret;
 * saveImportedKeys stores the checked ones. The importedKeys list carries results from the second
 * step to the third, and import errors land in errorMessage instead of being thrown.
 */
package app.auth.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crypto.AesGcmCipher
import app.crypto.Argon2Hasher
import app.crypto.FirestoreAccountStore
import app.sync.TotpRepository
import app.totp.AdsState
import com.example.my.project.authenticator.otp.domain.entities.ExportEntity
import com.example.my.project.authenticator.otp.domain.entities.NoEncryptionExport
import java.io.InputStream
import java.util.ArrayList
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.flow.first
import org.apache.commons.codec.binary.Base32

class KeyImportViewModel(
    private val api: FirestoreAccountStore,
    private val repository: TotpRepository,
    private val keyCipherSource: AesGcmCipher,
    private val exportFormat: Argon2Hasher
) : ViewModel() {
    private val importUseCase = AddKeyUseCase(repository, keyCipherSource)
    /**
     * Set by parseImportFile; while it is null, importKeys produces an empty list.
     */
    private var importEntity: ExportEntity? = null
    private val fileParser = KeyFileParser()
    var importedKeys = ArrayList<ImportedItemState>()
    private var step = 0
    var errorMessage: String? = null

    suspend fun saveImportedKeys() {
        // Only items left checked are stored, and a missing sha or type falls back to SHA1 or
        // TOTP.
        importedKeys.filter { it.checked }.forEach {
            // The cloud copy is written only when AdsState holds a non-empty value, but the local
            // insert below runs either way.
            if (AdsState.get() != "") {
                api.saveAccount(
                    it.name, AdsState.get(), it.secretKey,
                    "", "Default",
                    it.sha ?: "SHA1",
                    it.type ?: "TOTP",
                    ""
                )
            }
            importUseCase(
                0,
                AdsState.get(),
                "",
                "",
                Base32().decode(it.secretKey),
                it.name,
                it.secretKey,
                it.sha ?: "SHA1",
                it.type ?: "TOTP",
                ""
            )
        }
    }

    suspend fun importKeys(password: String?) {
        try {
            errorMessage = null
            val importedKeysList = importEntity?.let { fileParser.extractKeys(it, password) }
            val activeKeys =
                repository.searchTotps(AdsState.get(), "", "").first()
            importedKeys = ArrayList(importedKeysList.orEmpty().map { imported ->
                val byName = activeKeys.firstOrNull { it.name == imported.name }?.name
                // Each stored secret is decrypted with its own iv and compared byte by byte with
                // the decoded imported secret, so a duplicate is found even under another name.
                val bySecret = activeKeys.firstOrNull {
                    keyCipherSource.decrypt(
                        it.secret,
                        it.iv
                    ).contentEquals(Base32().decode(imported.base32Secret.toByteArray()))
                }?.name
                ImportedItemState(
                    imported.name,
                    imported.base32Secret,
                    byName,
                    bySecret,
                    imported.sha,
                    imported.type
                )
            }.toList())
        } catch (e: AEADBadTagException) {
            // A failed AES-GCM tag check means the password or the file data did not authenticate.
            errorMessage = "Error: wrong key or broken file"
        } catch (e: Exception) {
            errorMessage = "Unexpected ${e.message}, while importing file"
        }
    }

    suspend fun parseImportFile(inputStream: InputStream): Boolean {
        importEntity = fileParser.parse(inputStream)
        // True for any parsed export other than NoEncryptionExport.
        return importEntity !is NoEncryptionExport
    }
}
