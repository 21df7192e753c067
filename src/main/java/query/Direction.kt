package query

import com.google.protobuf.Internal

/** Firestore query: the direction of an order-by. */
enum class Direction(private val value: Int) : Internal.EnumLite {
    DIRECTION_UNSPECIFIED(0),
    ASCENDING(1),
    DESCENDING(2);

    override fun getNumber(): Int = value

    companion object {
        /** The value with wire number [number], or null for an unknown number. */
        @JvmStatic
        fun forNumber(number: Int): Direction? = entries.firstOrNull { it.value == number }
    }
}
