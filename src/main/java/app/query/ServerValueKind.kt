package app.query

import com.google.protobuf.Internal

/** Firestore field transform: the server value to set. */
enum class ServerValueKind(private val value: Int) : Internal.EnumLite {
    SERVER_VALUE_UNSPECIFIED(0),
    REQUEST_TIME(1);

    override fun getNumber(): Int = value

    companion object {
        /** The value with wire number [number], or null for an unknown number. */
        @JvmStatic
        fun forNumber(number: Int): ServerValueKind? = entries.firstOrNull { it.value == number }
    }
}
