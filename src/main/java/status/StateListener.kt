/*
 * Declares a callback for PremiumStateBlock changes, together with an acceptance check.
 */
package status

import premium.PremiumStateBlock

interface StateListener {
    fun onStateChanged(state: PremiumStateBlock, force: Boolean)
    fun accepts(state: PremiumStateBlock): Boolean
}
