// Stand-in for Play Billing: shrunk names of the library's parameter classes.
package v

typealias a_2 = billing.PendingPurchasesParams
typealias b_2 = billing.AcknowledgePurchaseParams
