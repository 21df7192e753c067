package index

import com.google.protobuf.Internal

/** Firestore index: the scope of the queries it serves. */
enum class QueryScope(private val value: Int) : Internal.EnumLite {
    QUERY_SCOPE_UNSPECIFIED(0),
    COLLECTION(1),
    COLLECTION_GROUP(2);

    override fun getNumber(): Int = value

    companion object {
        /** The value with wire number [number], or null for an unknown number. */
        @JvmStatic
        fun forNumber(number: Int): QueryScope? = entries.firstOrNull { it.value == number }
    }
}
