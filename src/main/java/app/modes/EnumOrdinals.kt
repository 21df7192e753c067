package app.modes

/** Enum constants stored as ints count from 1 (0 stands for null): the ordinal is one less. */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Int): Int {
        if (value == 0) throw NullPointerException()
        return value - 1
    }
}
