package app.account.handlers

import com.example.my.project.authenticator.ui.fragments.HomeFragment

/**
 * HomeFragment's callbacks, merged by kind. Kind 7 is the category-card click (CategoriesObserver
 * hands it to CategoryAdapter): the accounts shown narrow to the clicked category.
 */
class HomeFragmentCallback(
    @JvmField val fragment: HomeFragment,
    @JvmField val kind: Int,
) : CategoryFlow {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            7 -> fragment.viewModel.addCategory(value as String)
            else -> throw IllegalStateException("HomeFragmentCallback has no kind $kind")
        }
        return Unit
    }
}
