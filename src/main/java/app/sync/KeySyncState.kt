package app.sync

/**
 * What a parse or sync step works with: [dataSource] tells where the data comes from (a UserDataSource when parsing
 * user data), [contents] is what it collects (a set of field paths, or a queue of streams).
 */
class KeySyncState(@JvmField var dataSource: Any?, @JvmField var contents: Any?) {
    private var clock: (() -> kotlin.time.Duration)? = null

    /**
     * The state of the home screen's code computing: [dataSource] the OTP helpers, [contents] the
     * cipher of the stored secrets, [clock] the current time.
     */
    constructor(helpers: Any?, cipher: app.crypto.AesGcmCipher, clock: () -> kotlin.time.Duration) : this(helpers, cipher) {
        this.clock = clock
    }

    /** The current code of a stored key: its secret decrypted, then TOTP (RFC 6238) at the clock's time. */
    fun computeCode(key: com.example.my.project.authenticator.otp.domain.entities.EncryptedTotpKey): Int {
        val cipher = contents as app.crypto.AesGcmCipher
        val secret = key.secret
        val iv = key.iv
        // A key added by hand keeps its secret as Base32 text instead of encrypted.
        val secretBytes = if (secret != null && iv != null) cipher.decrypt(secret, iv)
            else org.apache.commons.codec.binary.Base32().decode(key.secretKey ?: throw IllegalArgumentException("key ${key.id} has no secret"))
        val nowMillis = clock?.invoke()?.inWholeMilliseconds ?: System.currentTimeMillis()
        return app.otp.OtpHelpers.computeTotp(secretBytes, nowMillis, key.shaStr ?: "SHA1", key.totpVsHop ?: "TOTP")
    }
}
