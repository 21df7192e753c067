/*
 * Returns the ViewModelStore of a lazily resolved owner, forcing the lazy on first call; every
 * switchId takes this path.
 */
package app.account.handlers

class ViewModelStoreProvider(
    private val lazyOwner: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>,
    private val switchId: Int
) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return when (switchId) {
            else -> lazyOwner.value.viewModelStore
        }
    }
}
