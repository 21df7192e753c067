package app.writing

/** Takes values one at a time. */
interface Writable {
    fun appendValue(visitor: ValueVisitor, value: Int)
}
