package query

/** Where results start or end: the values of the order-by fields, and whether a result at them is included. */
class Bound(@JvmField val position: List<Any?>, @JvmField val inclusive: Boolean)
