package objects

/** Builds a new instance of one type, for a JSON reader filling it. */
interface ObjectFactory {
    fun construct(): Any?
}
