/*
 * Gives Java callers static access to generateSequence; the sequence ends when next returns null.
 */
package sequences

object Sequences {
    @JvmStatic fun <T : Any> generate(next: (T) -> T?, seed: T?): Sequence<T> = generateSequence(seed, next)
}
