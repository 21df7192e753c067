package index

import com.google.protobuf.Internal

/** Firestore index field: the array config. */
enum class ArrayConfig(private val value: Int) : Internal.EnumLite {
    ARRAY_CONFIG_UNSPECIFIED(0),
    CONTAINS(1);

    override fun getNumber(): Int = value

    companion object {
        /** The value with wire number [number], or null for an unknown number. */
        @JvmStatic
        fun forNumber(number: Int): ArrayConfig? = entries.firstOrNull { it.value == number }
    }
}
