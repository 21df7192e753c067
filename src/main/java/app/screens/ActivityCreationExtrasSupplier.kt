/*
 * Returns the activity's default view-model creation extras; every kind value gives the same
 * result.
 */
package app.screens

import androidx.activity.ComponentActivity

class ActivityCreationExtrasSupplier(
    val activity: ComponentActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0, 2, 3, 4, 5, 6 -> activity.defaultViewModelCreationExtras
        else -> activity.defaultViewModelCreationExtras
    }
}
