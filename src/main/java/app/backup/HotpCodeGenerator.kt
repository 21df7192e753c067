package app.backup

import app.crypto.AesGcmCipher
import app.otp.OtpHelpers
import com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey
import org.apache.commons.codec.binary.Base32
import java.util.concurrent.ConcurrentHashMap

/**
 * Computes the codes of counter-based (HOTP) keys. Each key's counter starts at 0 and moves on by
 * one each time a code is asked for with `advance` (the user refreshing that account).
 */
class HotpCodeGenerator(@JvmField val helpers: Any?, private val cipher: AesGcmCipher) {
    private val counters = ConcurrentHashMap<Int, Long>()

    fun computeCode(key: EncryptedTotpKey, advance: Boolean): Int {
        val counter = if (advance) counters.merge(key.id, 1L, Long::plus)!! else counters[key.id] ?: 0L
        val secret = key.secret
        val iv = key.iv
        val base32 = if (secret != null && iv != null) {
            Base32().encodeToString(cipher.decrypt(secret, iv))
        } else {
            key.secretKey ?: throw IllegalArgumentException("key ${key.id} has no secret")
        }
        return OtpHelpers.computeHotp(base32.replace("=", ""), key.shaStr ?: "SHA1", counter)
    }
}
