package app.writing

/** Walks the values that a [Writable] appends. */
interface ValueVisitor
