package app.callback

/** A callback of no value, as the shrunk code passes its lambdas (a Kotlin function of no argument). */
fun interface Action : Function0<Any?>
