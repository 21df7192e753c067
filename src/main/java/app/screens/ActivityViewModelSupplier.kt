/*
 * Returns the activity's default view-model factory for kinds 0, 4, 6, 8, 10, 12 and 14, and its
 * view-model store for any other kind.
 */
package app.screens

import androidx.activity.ComponentActivity

class ActivityViewModelSupplier(
    val activity: ComponentActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0, 4, 6, 8, 10, 12, 14 -> activity.defaultViewModelProviderFactory
        else -> activity.viewModelStore
    }
}
