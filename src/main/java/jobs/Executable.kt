package jobs

/** A unit of work that gives a result. */
fun interface Executable {
    fun execute(): Any?
}
