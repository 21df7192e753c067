package listeners

/** Holds the listener set on a view, null when none. */
class ListenerHolder {
    @JvmField
    @Volatile
    var listener: Any? = null
}
