/*
 * A single empty list: size is zero and every get throws IndexOutOfBoundsException naming the
 * index.
 */
package collections

import java.io.Serializable
import java.util.RandomAccess

/** The shared empty list. */
object NoItems : AbstractList<Any?>(), RandomAccess, Serializable {
    override val size: Int
        get() = 0

    override fun get(index: Int): Any? = throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")

    /**
     * Deserializing yields this same object, so only one instance exists.
     */
    private fun readResolve(): Any = NoItems
}
