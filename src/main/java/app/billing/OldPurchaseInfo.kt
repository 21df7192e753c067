package app.billing

/** The purchase that a subscription update replaces: its token or external transaction id, and the replacement mode. */
class OldPurchaseInfo(@JvmField var mode: Int) {
    @JvmField
    var purchaseToken: String? = null

    @JvmField
    var externalTransactionId: String? = null

    /** The short names that the Kotlin callers read. */
    val b: String?
        get() = purchaseToken

    val c: String?
        get() = externalTransactionId

    val d: Int
        get() = mode
}
