package app.text

/** String helpers of the code views. */
object StringUtils {
    /** [value] padded on the left with zeros to [length] characters: a one-time code 1234 reads "001234". */
    @JvmStatic
    fun padStart(value: String, length: Int): String = value.padStart(length, '0')

    /** [text] repeated [count] times: a password of 5 characters shows as "*****". */
    @JvmStatic
    fun repeat(count: Int, text: String): String = text.repeat(count)
}
