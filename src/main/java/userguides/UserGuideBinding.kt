package userguides

import android.view.View

/**
 * The views of two layouts, read under the names of their users: a language row (layoutType 8:
 * container, languageName, languageSubtitle, disableItem check icon) and the user-guide screen
 * (layoutType 7: root, recyclerView, backButton, tvEmptyData).
 */
class UserGuideBinding(first: View, second: View, third: View, fourth: View, @JvmField val layoutType: Int) {
    @JvmField val container: View = first
    @JvmField val root: View = first
    @JvmField val buttonHolder: View = second
    @JvmField val recyclerView: View = second
    @JvmField val Body: View = third
    @JvmField val backButton: View = third
    @JvmField val disableItem: View = fourth
    @JvmField val emptyData: View = fourth

    fun getRoot(): View = root
}
