package app.account.handlers

/** A closed range of ints, first..last; empty when first is above last (as DefaultValues.EMPTY_RANGE). */
class RangeValue(@JvmField val first: Int, @JvmField val last: Int) {
    fun isEmpty(): Boolean = first > last

    operator fun contains(value: Int): Boolean = value in first..last

    override fun equals(other: Any?): Boolean =
        other is RangeValue && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = "$first..$last"
}
