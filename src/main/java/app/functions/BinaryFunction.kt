package app.functions

/** A function of two arguments, as a suspend lambda of one receiver is called: (receiver, continuation). */
interface BinaryFunction : Function2<Any?, Any?, Any?>
