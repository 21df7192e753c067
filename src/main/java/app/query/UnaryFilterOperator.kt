package app.query

import com.google.protobuf.Internal

/** Firestore query: the test of a unary filter. */
enum class UnaryFilterOperator(private val value: Int) : Internal.EnumLite {
    OPERATOR_UNSPECIFIED(0),
    IS_NAN(2),
    IS_NULL(3),
    IS_NOT_NAN(4),
    IS_NOT_NULL(5);

    override fun getNumber(): Int = value

    companion object {
        /** The value with wire number [number], or null for an unknown number. */
        @JvmStatic
        fun forNumber(number: Int): UnaryFilterOperator? = entries.firstOrNull { it.value == number }
    }
}
