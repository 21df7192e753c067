/*
 * An action that does nothing. Its constructor argument goes unused.
 */
package app.account.handlers

internal class NoOpAction(type: Int) : () -> Unit {
    override fun invoke() = Unit
    companion object {
        val EMPTY = NoOpAction(0);  val EMPTY_ALT = NoOpAction(1)
    }
}
