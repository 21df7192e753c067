package app.text

/** Kotlin's text functions for the Java callers. */
object StringExtensions {
    /** [value] without leading and trailing whitespace. */
    @JvmStatic
    fun trim(value: CharSequence): CharSequence = value.trim()

    /** True when [value] is empty or only whitespace. */
    @JvmStatic
    fun isBlank(value: CharSequence): Boolean = value.isBlank()

    /** [value] with every [oldValue] replaced by [newValue]. */
    @JvmStatic
    fun replace(value: String, oldValue: String, newValue: String): String = value.replace(oldValue, newValue)
}
