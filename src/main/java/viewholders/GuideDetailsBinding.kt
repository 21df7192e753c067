package viewholders

import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * View binding of layout/fragment_guide_details (GuideDetailsFragment finds the views itself):
 * the back button, the loading bar, the content column and the WebView showing the guide.
 * [kind] is the binding's layout kind as the fragment passes it.
 */
class GuideDetailsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val progressIndicator: LinearProgressIndicator,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val webView: WebView,
    @JvmField val kind: Int,
) {
    fun getRoot(): ConstraintLayout = root
}
