package objects

/**
 * What MultiPurposeHandler hands out for a kind that is no collection: a constructor of nothing,
 * whose construct fails, telling whether it was asked for a safe (Unsafe-free) instance.
 */
class SafeObjectConstructor(@JvmField val safe: Boolean) : ObjectFactory {
    override fun construct(): Any? =
        throw UnsupportedOperationException(if (safe) "No safe constructor for this type" else "No constructor for this type")
}
