package app.auth.coroutines

import app.crypto.Argon2Hasher
import com.example.my.project.authenticator.otp.domain.entities.ExportEntity
import com.example.my.project.authenticator.otp.domain.entities.NoEncryptionExport
import com.example.my.project.authenticator.otp.domain.entities.PasswordExport
import kotlinx.serialization.json.Json
import org.apache.commons.codec.binary.Base32
import java.io.InputStream
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** A key read from an export file: its name, its Base32 secret, its algorithm and type. */
class ImportedKey(val name: String, val base32Secret: String, val sha: String, val type: String)

/** Reads export files (JSON of an [ExportEntity]) and takes the keys out of them. */
class KeyFileParser {
    private val json = Json { ignoreUnknownKeys = true }

    /** The export in [input] (read to its end, not closed), or null when it holds none. */
    fun parse(input: InputStream): ExportEntity? =
        runCatching { json.decodeFromString(ExportEntity.serializer(), input.readBytes().decodeToString()) }.getOrNull()

    /**
     * The keys of [entity]. A password export needs [password]: a wrong one fails the decryption
     * (AEADBadTagException).
     */
    fun extractKeys(entity: ExportEntity, password: String?): List<ImportedKey> = when (entity) {
        is NoEncryptionExport -> entity.keys.map { ImportedKey(it.name, it.base32Secret, it.sha, it.type) }
        is PasswordExport -> {
            requireNotNull(password) { "This file needs its password" }
            val decoder = Base64.getDecoder()
            val key = SecretKeySpec(Argon2Hasher().deriveKey(password.toByteArray(), decoder.decode(entity.base64Salt)), "AES")
            // A cipher under the key the password derives, so that a wrong password or a changed
            // file throws AEADBadTagException.
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            entity.keys.map {
                cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, decoder.decode(it.base64Iv)))
                val secret = cipher.doFinal(decoder.decode(it.base64Secret))
                ImportedKey(it.name, Base32().encodeToString(secret).trimEnd('='), it.sha, it.type)
            }
        }
    }
}
