// Stand-in for Play Billing: shrunk name of BillingFlowParams.ProductDetailsParams.Builder.
package b2

typealias i_2 = billing.ProductDetailsParamsBuilder
