package base32

import org.apache.commons.codec.binary.Base32

/** Decodes the Base32 (RFC 4648) secrets of one-time-code accounts. */
class Base32DecoderImpl {
    fun decode(encoded: String): ByteArray = Base32().decode(encoded)
}
