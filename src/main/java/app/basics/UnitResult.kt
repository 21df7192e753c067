package app.basics

/** Holds [Unit], the value a coroutine step starts with and a Unit-returning block ends with. */
class UnitResult private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Unit = Unit
    }
}
