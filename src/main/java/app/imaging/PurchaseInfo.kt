package app.imaging

/**
 * The subscription update of a purchase flow: the old purchase's token or external transaction id (one of them,
 * unless [allowMissing]), and the replacement mode.
 */
class PurchaseInfo {
    @JvmField
    var purchaseToken: String? = null

    @JvmField
    var externalTransactionId: String? = null

    @JvmField
    var allowMissing: Boolean = false

    @JvmField
    var mode: Int = 0
}
