package query

import com.google.protobuf.Internal

/** Firestore value: the null value, the one member of its proto enum. */
enum class ProtoEnumLookup(private val value: Int) : Internal.EnumLite {
    NULL_VALUE(0);

    override fun getNumber(): Int = value

    companion object {
        /** The value with wire number [number], or null for an unknown number. */
        @JvmStatic
        fun forNumber(number: Int): ProtoEnumLookup? = entries.firstOrNull { it.value == number }
    }
}
