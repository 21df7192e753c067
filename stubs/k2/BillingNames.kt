// Stand-in for Play Billing: the shrunk names (k2.*) that the Kotlin callers use for the library's
// classes, each the one class that the other callers name in full.
package k2

typealias a_2 = billing.PlayBillingClient
typealias b_2 = app.billing.ProductDetailsParams
typealias c_2 = app.billing.OldPurchaseInfo
typealias d_2 = app.billing.BillingFlowParams
typealias e_2 = billing.BillingResponse
typealias i_2 = billing.SubscriptionOfferDetails
typealias j_2 = app.billing.ProductDetails
typealias k_2 = billing.ProductDetailsListener
typealias l_2 = billing.PurchasesListener
typealias p_2 = billing.ServiceCall
typealias q_2 = billing.BuyIntentCall
typealias s_2 = billing.BillingLogs
typealias u_2 = billing.BillingResponses
