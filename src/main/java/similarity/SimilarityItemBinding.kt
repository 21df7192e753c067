package similarity

import android.view.View

/** The views of an imported-item row (item_similarity): checkbox, textLayout, nameText, similarityText. */
class SimilarityItemBinding(
    @JvmField val root: View,
    @JvmField val checkbox: View,
    @JvmField val textLayout: View,
    @JvmField val nameText: View,
    @JvmField val similarityText: View,
    @JvmField val layoutType: Int,
) {
    fun getRoot(): View = root
}
