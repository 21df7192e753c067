/*
 * Holds the QR scanner layout's views: inflate builds the view tree and hands it to bind, which
 * finds the back button, preview frame and ad frame by id.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.example.my.project.authenticator.R

/** View binding of R.layout.fragment_qr_scanner (QRScannerScreen): back, the camera preview's frame and the ad slot. */
class QrScannerBinding(
    @JvmField val root: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val previewFrame: FrameLayout,
    @JvmField val adFrame: FrameLayout
) {
    fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QrScannerBinding {
            // Inflates detached, so the view is added to the parent at most once, by the next
            // line.
            val view = inflater.inflate(R.layout.fragment_qr_scanner, parent, false)
            // With a null parent the view stays detached even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root view must be a LinearLayout, or the cast throws.
         */
        @JvmStatic
        fun bind(view: View): QrScannerBinding = QrScannerBinding(
            view as LinearLayout,
            view.findViewById(R.id.backButton),
            view.findViewById(R.id.previewFrame),
            view.findViewById(R.id.adFrame)
        )
    }
}
