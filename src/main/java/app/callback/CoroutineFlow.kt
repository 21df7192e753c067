package app.callback

/** A callback of one value (a Kotlin function of one argument). */
fun interface CoroutineFlow : Function1<Any?, Any?>
