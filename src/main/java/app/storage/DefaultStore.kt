package app.storage

/** The store used until the provided one is ready: keeps the handlers in memory, in registration order. */
class DefaultStore : Store {
    private val registered = ArrayList<Any>()

    @Synchronized
    override fun register(handler: Any) {
        registered.add(handler)
    }

    @Synchronized
    override fun handlers(): List<Any> = ArrayList(registered)
}
