package app.query

import com.google.protobuf.Internal

/** Firestore query: how a composite filter joins its filters. */
enum class CompositeOperator(private val value: Int) : Internal.EnumLite {
    OPERATOR_UNSPECIFIED(0),
    AND(1),
    OR(2);

    override fun getNumber(): Int = value

    companion object {
        /** The value with wire number [number], or null for an unknown number. */
        @JvmStatic
        fun forNumber(number: Int): CompositeOperator? = entries.firstOrNull { it.value == number }
    }
}
