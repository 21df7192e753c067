package app.coroutine.intrinsics

/** Holds the runtime's own suspension marker, which a suspend function returns when it suspends. */
class SuspendState private constructor() {
    companion object {
        @JvmField
        val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }
}
