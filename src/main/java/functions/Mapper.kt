package functions

/** Turns one value into another. */
fun interface Mapper {
    fun map(value: Any?): Any?
}
