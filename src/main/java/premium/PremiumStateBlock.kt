/*
 * Declares an open, empty class that other classes may extend.
 */
package premium

open class PremiumStateBlock
