package app.writing

/** Writes values of one kind. */
interface ValueWriter
