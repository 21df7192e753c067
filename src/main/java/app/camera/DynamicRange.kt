package app.camera

/**
 * A camera output's dynamic range. [bitDepth] is the range kind (0 unspecified, 1 standard, 2 HDR of any kind,
 * higher values one HDR format) and [encoding] the bits per channel (0 unspecified).
 */
class DynamicRange(@JvmField val bitDepth: Int, @JvmField val encoding: Int) {
    /** Both parts are known and the kind is not the "any HDR" placeholder. */
    fun isFullySpecified(): Boolean = bitDepth != 0 && bitDepth != 2 && encoding != 0

    override fun equals(other: Any?): Boolean =
        other is DynamicRange && other.bitDepth == bitDepth && other.encoding == encoding

    override fun hashCode(): Int = bitDepth * 1000003 xor encoding

    override fun toString(): String = "DynamicRange@" + Integer.toHexString(System.identityHashCode(this)) +
        "{encoding=" + kindName() + ", bitDepth=" + encoding + "}"

    private fun kindName(): String = when (bitDepth) {
        0 -> "UNSPECIFIED"
        1 -> "SDR"
        2 -> "HDR_UNSPECIFIED"
        3 -> "HLG"
        4 -> "HDR10"
        5 -> "HDR10_PLUS"
        6 -> "DOLBY_VISION"
        else -> "<Unknown>"
    }
}
