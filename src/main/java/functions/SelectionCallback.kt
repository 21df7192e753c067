package functions

/** Told the whole list and the position whose selection changed. */
fun interface SelectionCallback : Function2<Any?, Any?, Any?>
