package text

/** Checks on stored text values. */
object StringChecks {
    /** Whether [value] is "true" (ignoring case): the form boolean settings are stored in. */
    @JvmStatic
    fun isTrue(value: String?): Boolean = value.toBoolean()
}
