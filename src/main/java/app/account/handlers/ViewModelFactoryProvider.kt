/*
 * Chooses the ViewModel factory for a lazily resolved owner. It uses the owner's default factory
 * when it exposes one, otherwise the fragment's own default factory. Every switchId takes this
 * path.
 */
package app.account.handlers

class ViewModelFactoryProvider(
    private val fragment: androidx.fragment.app.Fragment,
    private val lazyOwner: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>,
    private val switchId: Int
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        val currentSwitchId = switchId
        return when (currentSwitchId) {
            else -> lazyOwner.value.let {
                val factory = (it as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                factory ?: fragment.defaultViewModelProviderFactory
            }
        }
    }
}
