package app.functions

/** A function of four arguments: a suspend lambda of three values, called with its continuation. */
interface FourArgFunction : Function4<Any?, Any?, Any?, Any?, Any?>
