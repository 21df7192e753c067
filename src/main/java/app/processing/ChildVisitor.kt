package app.processing

/** Walks the views below a root. */
interface ChildVisitor
