package app.index

import com.google.protobuf.Internal

/** Firestore index field order. */
enum class IndexOrder(private val value: Int) : Internal.EnumLite {
    ORDER_UNSPECIFIED(0),
    ASCENDING(1),
    DESCENDING(2);

    override fun getNumber(): Int = value

    companion object {
        /** The value with wire number [number], or null for an unknown number. */
        @JvmStatic
        fun forNumber(number: Int): IndexOrder? = entries.firstOrNull { it.value == number }
    }
}
