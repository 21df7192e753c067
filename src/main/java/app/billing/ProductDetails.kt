package app.billing

import org.json.JSONObject

/** A product of the store as its JSON describes it. */
class ProductDetails(@JvmField val json: JSONObject) {
    @JvmField
    val productId: String = json.optString("productId")

    @JvmField
    val productType: String = json.optString("type")

    /** The short names that the Kotlin callers read (BillingViewModel, the IAP screens' handlers). */
    val b: JSONObject
        get() = json

    val c: String
        get() = productId

    val d: String
        get() = productType

    /** The SKU details token, "" when the JSON has none. */
    val f: String
        get() = json.optString("skuDetailsToken")

    /** The serialized doc id, "" when the JSON has none. */
    val g: String
        get() = json.optString("serializedDocid")

    /** The subscription offers, null for a product that is not a subscription. */
    val h: List<billing.SubscriptionOfferDetails>? =
        json.optJSONArray("subscriptionOfferDetails")?.let { offers ->
            (0 until offers.length()).mapNotNull { offers.optJSONObject(it) }.map { billing.SubscriptionOfferDetails(it) }
        }

    /** The one-time purchase offer; NONE (no offer token) for a subscription. */
    fun a(): billing.OneTimePurchaseOfferDetails =
        json.optJSONObject("oneTimePurchaseOfferDetails")?.let { billing.OneTimePurchaseOfferDetails(it) }
            ?: billing.OneTimePurchaseOfferDetails.NONE
}
