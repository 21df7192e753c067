package app.auth.coroutines

import app.crypto.AesGcmCipher
import app.crypto.Argon2Hasher
import com.example.my.project.authenticator.otp.domain.entities.ExportEntity
import com.example.my.project.authenticator.otp.domain.entities.NoEncryptionExport
import com.example.my.project.authenticator.otp.domain.entities.PasswordExport
import kotlinx.serialization.json.Json
import org.apache.commons.codec.binary.Base32
import java.io.InputStream
import java.util.Base64
import javax.crypto.spec.SecretKeySpec

/** A key read from an export file: its name and its Base32 secret. */
class ImportedKey(val name: String, val base32Secret: String)

/** Reads export files (JSON of an [ExportEntity]) and takes the keys out of them. */
class KeyFileParser {
    private val json = Json { ignoreUnknownKeys = true }

    /** The export in [input] (read to its end, not closed). */
    fun parse(input: InputStream): ExportEntity =
        json.decodeFromString(ExportEntity.serializer(), input.readBytes().decodeToString())

    /**
     * The keys of [entity]. A password export needs [password]: a wrong one fails the decryption
     * (AEADBadTagException).
     */
    fun extractKeys(entity: ExportEntity, password: String?): List<ImportedKey> = when (entity) {
        is NoEncryptionExport -> entity.keys.map { ImportedKey(it.name, it.base32Secret) }
        is PasswordExport -> {
            requireNotNull(password) { "This file needs its password" }
            val decoder = Base64.getDecoder()
            val key = Argon2Hasher().deriveKey(password.toByteArray(), decoder.decode(entity.base64Salt))
            val cipher = AesGcmCipher(SecretKeySpec(key, "AES"))
            entity.keys.map {
                val secret = cipher.decrypt(decoder.decode(it.base64Secret), decoder.decode(it.base64Iv))
                ImportedKey(it.name, Base32().encodeToString(secret).trimEnd('='))
            }
        }
    }
}
