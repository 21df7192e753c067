package app.storage

/** Holds the handlers registered with it. */
interface Store {
    fun register(handler: Any)

    fun handlers(): List<Any>
}
