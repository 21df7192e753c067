package app.animation

/**
 * One barcode found in a camera frame: its raw text, for an otpauth:// QR code the account's URI, and its format.
 */
class Barcode(
    @JvmField val rawValue: String?,
    @JvmField val format: String,
) {
    fun getDisplayValue(): String? = rawValue
}
