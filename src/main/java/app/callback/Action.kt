package app.callback

/** A callback of no value (a Kotlin function of no argument). */
fun interface Action : Function0<Any?>
