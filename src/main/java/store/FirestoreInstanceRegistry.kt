package store

/** The process's Firestore instances, by database name ("(default)"): each is made once and kept. */
class FirestoreInstanceRegistry {
    @JvmField
    val instances: MutableMap<String, Any> = HashMap()

    companion object {
        @JvmField
        val DEFAULT = FirestoreInstanceRegistry()
    }
}
