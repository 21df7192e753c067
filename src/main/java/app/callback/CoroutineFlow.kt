package app.callback

/** A callback of one value, as the shrunk code passes its lambdas (a Kotlin function of one argument). */
fun interface CoroutineFlow : Function1<Any?, Any?>
