package security

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Wraps the accounts' AES key with a key derived from the app password: the stored bytes are
 * salt (16) + IV (12) + the AES-GCM encrypted key.
 */
class CryptoManager {
    /** The raw AES key that [encrypted] holds, unwrapped with [password]; empty when it does not open. */
    fun decryptByteToAESKey(password: ByteArray, encrypted: ByteArray): ByteArray {
        if (encrypted.size <= SALT + IV) return ByteArray(0)
        val salt = encrypted.copyOfRange(0, SALT)
        val iv = encrypted.copyOfRange(SALT, SALT + IV)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, derive(password, salt), GCMParameterSpec(128, iv))
        return try {
            cipher.doFinal(encrypted, SALT + IV, encrypted.size - SALT - IV)
        } catch (e: java.security.GeneralSecurityException) {
            ByteArray(0)
        }
    }

    private fun derive(password: ByteArray, salt: ByteArray): SecretKeySpec {
        val chars = String(password, Charsets.UTF_8).toCharArray()
        val spec = PBEKeySpec(chars, salt, ITERATIONS, 256)
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return SecretKeySpec(bytes, "AES")
    }

    private companion object {
        const val SALT = 16
        const val IV = 12
        const val ITERATIONS = 10000
    }
}
