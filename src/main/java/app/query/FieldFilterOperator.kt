package app.query

import com.google.protobuf.Internal

/** Firestore query: the comparison of a field filter. */
enum class FieldFilterOperator(private val value: Int) : Internal.EnumLite {
    OPERATOR_UNSPECIFIED(0),
    LESS_THAN(1),
    LESS_THAN_OR_EQUAL(2),
    GREATER_THAN(3),
    GREATER_THAN_OR_EQUAL(4),
    EQUAL(5),
    NOT_EQUAL(6),
    ARRAY_CONTAINS(7),
    IN(8),
    ARRAY_CONTAINS_ANY(9),
    NOT_IN(10);

    override fun getNumber(): Int = value

    companion object {
        /** The value with wire number [number], or null for an unknown number. */
        @JvmStatic
        fun forNumber(number: Int): FieldFilterOperator? = entries.firstOrNull { it.value == number }
    }
}
