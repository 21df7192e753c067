package guides

import android.view.View

/** The views of a guide row (item_guide): the card, its icon and its guideTitle text. */
class GuideItemBinding(
    @JvmField val card: View,
    @JvmField val icon: View,
    @JvmField val title: View,
    @JvmField val layoutType: Int,
    @JvmField val flags: Int,
) {
    fun getRoot(): View = card
}
