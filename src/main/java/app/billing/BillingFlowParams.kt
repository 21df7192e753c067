package app.billing

/** The checked parameters of one purchase flow. */
class BillingFlowParams {
    @JvmField
    var hasPackageName: Boolean = false

    /** Obfuscated account id. */
    @JvmField
    var firstId: String? = null

    /** Obfuscated profile id. */
    @JvmField
    var secondId: String? = null

    @JvmField
    var oldPurchaseInfo: OldPurchaseInfo? = null

    @JvmField
    var skuDetailsList: ArrayList<String> = ArrayList()

    /** Whether the purchase is offered with a personalized price. */
    @JvmField
    var paused: Boolean = false

    @JvmField
    var productDetailsParamsList: List<*> = emptyList<Any>()

    /** The short names that the Kotlin callers read (BillingViewModel.startBillingIntent). */
    val a: Boolean
        get() = hasPackageName

    val b: Boolean
        get() = paused

    val c: String?
        get() = firstId

    val d: String?
        get() = secondId

    val e: OldPurchaseInfo?
        get() = oldPurchaseInfo

    val f: List<*>
        get() = productDetailsParamsList

    val g: ArrayList<String>
        get() = skuDetailsList
}
