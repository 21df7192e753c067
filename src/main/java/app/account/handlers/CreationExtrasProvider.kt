/*
 * Supplies CreationExtras for a lazily resolved ViewModelStoreOwner, forcing it on call: the
 * owner's default extras if it has a default factory, else CreationExtras.Empty. Every switchId
 * takes this path.
 */
package app.account.handlers

class CreationExtrasProvider(
    private val lazyOwner: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>,
    private val switchId: Int
) : () -> androidx.lifecycle.viewmodel.CreationExtras {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        return when (switchId) {
            else -> lazyOwner.value.let {
                if (it is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    it.defaultViewModelCreationExtras
                } else {
                    androidx.lifecycle.viewmodel.CreationExtras.Empty
                }
            }
        }
    }
}
