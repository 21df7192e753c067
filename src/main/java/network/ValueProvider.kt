package network

/** Hands out a value each time it is asked. */
fun interface ValueProvider {
    fun get(): Any?
}
