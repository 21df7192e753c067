package app.animation

/**
 * One barcode found in a camera frame (ML Kit's Barcode, under the name the shrunk code gives it):
 * its raw text, for an otpauth:// QR code the account's URI, and its format.
 */
class ImageAnalyzer(
    @JvmField val rawValue: String?,
    @JvmField val format: String,
) {
    fun getDisplayValue(): String? = rawValue
}
