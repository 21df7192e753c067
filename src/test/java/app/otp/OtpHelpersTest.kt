package app.otp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The one-time-code rules against the published values of RFC 4226 (HOTP) and RFC 6238 (TOTP). */
class OtpHelpersTest {
    private val sha1Key = "12345678901234567890"
    private val sha256Key = "12345678901234567890123456789012"

    @Test
    fun hotpMatchesRfc4226() {
        val secret = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ" // Base32 of sha1Key
        val expected = listOf(755224, 287082, 359152, 969429, 338314, 254676, 287922, 162583, 399871, 520489)
        expected.forEachIndexed { counter, code -> assertEquals(code, OtpHelpers.computeHotp(secret, "SHA1", counter.toLong())) }
        // lower case decodes the same
        assertEquals(755224, OtpHelpers.computeHotp(secret.lowercase(), "SHA1", 0))
        // SHA256 at counter 1 is the RFC 6238 code for T = 59 s
        val secret256 = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZA"
        assertEquals(119246, OtpHelpers.computeHotp(secret256, "SHA256", 1))
    }

    @Test
    fun totpMatchesRfc6238() {
        val cases = listOf(
            Triple(59L, 287082, 119246),
            Triple(1111111109L, 81804, 84774),
            Triple(1234567890L, 5924, 819424),
            Triple(20000000000L, 353130, 737706),
        )
        for ((seconds, sha1, sha256) in cases) {
            assertEquals(sha1, OtpHelpers.computeTotp(sha1Key.toByteArray(), seconds * 1000, "SHA1", "TOTP"))
            assertEquals(sha256, OtpHelpers.computeTotp(sha256Key.toByteArray(), seconds * 1000, "SHA256", "TOTP"))
        }
        // within one 30 s step the code stays; HOTP mode takes the seconds as the counter
        assertEquals(287082, OtpHelpers.computeTotp(sha1Key.toByteArray(), 30_000, "SHA1", "TOTP"))
        assertEquals(287082, OtpHelpers.computeTotp(sha1Key.toByteArray(), 1_000, "SHA1", "HOTP"))
    }

    @Test
    fun unknownAlgorithmOrModeIsRejected() {
        assertThrows(IllegalArgumentException::class.java) { OtpHelpers.computeHotp("GEZDGNBV", "MD5", 0) }
        assertThrows(IllegalArgumentException::class.java) { OtpHelpers.computeTotp(sha1Key.toByteArray(), 0, "SHA512", "TOTP") }
        assertThrows(IllegalArgumentException::class.java) { OtpHelpers.computeTotp(sha1Key.toByteArray(), 0, "SHA1", "STEP") }
    }
}
