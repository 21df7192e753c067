// Stand-in for Play Billing: shrunk name of the library's timeout callback.
package k

typealias k_2 = billing.TimeoutRunnable
