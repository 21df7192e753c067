/*
 * Shared no-argument callback that does nothing when invoked.
 */
package app.screens

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
