package app.core

/**
 * The "no value" result of the handlers' Unit-returning coroutine blocks (whose results are never
 * read; the runtime's Unit is app.basics.UnitResult.INSTANCE).
 */
class UnitValue private constructor() {
    override fun toString(): String = "kotlin.Unit"

    companion object {
        @JvmField
        val INSTANCE: UnitValue = UnitValue()
    }
}
