package functions

/** A continuation with no argument and no result: what a screen does once its ad is gone. */
fun interface UnitAction {
    fun invoke()
}
