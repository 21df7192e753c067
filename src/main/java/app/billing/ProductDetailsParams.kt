package app.billing

/** One product of a purchase flow, with the offer picked for it. */
class ProductDetailsParams(@JvmField val productDetails: ProductDetails, @JvmField val offerToken: String?) {
    /** Built from BillingFlowParams.ProductDetailsParams.Builder: c holds the details, d the offer token. */
    constructor(builder: billing.ProductDetailsParamsBuilder) : this(builder.c as ProductDetails, builder.d as String?)

    /** The short names that the Kotlin callers read. */
    val a: ProductDetails
        get() = productDetails

    val b: String
        get() = offerToken.orEmpty()
}
