/*
 * Builds the native ad view in code: a NativeAdView holding a vertical column with the headline,
 * advertiser, body and call-to-action views, each given the id the ad code expects. The
 * companion's inflate overloads create this tree, may attach it to a parent, and wrap the views in
 * a binding whose fields NativeAdManager.populate fills before handing the ad to the root.
 */
package adbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * View binding of the native ad view: a NativeAdView holding the headline, advertiser, body and
 * call-to-action views (ids ad_headline, ad_advertiser, ad_body, ad_call_to_action).
 */
class NativeAdBinding private constructor(
    @JvmField val root: NativeAdView,
    @JvmField val adHeadline: TextView,
    @JvmField val adAdvertiser: TextView,
    @JvmField val adBody: TextView,
    @JvmField val adCallToAction: Button,
) {
    fun getRoot(): NativeAdView = root

    /** The root under the name the backup screen reads. */
    @JvmField val rootView: NativeAdView = root

    companion object {
        /**
         * Returns a detached tree, so the caller must add the root to a container itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NativeAdBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NativeAdBinding {
            val context = inflater.context
            val root = NativeAdView(context)
            root.id = com.example.my.project.authenticator.R.id.nativeAdLayout
            val column = LinearLayout(context)
            column.orientation = LinearLayout.VERTICAL
            val headline = TextView(context).apply { id = com.example.my.project.authenticator.R.id.ad_headline }
            val advertiser = TextView(context).apply { id = com.example.my.project.authenticator.R.id.ad_advertiser }
            val body = TextView(context).apply { id = com.example.my.project.authenticator.R.id.ad_body }
            val action = Button(context).apply { id = com.example.my.project.authenticator.R.id.ad_call_to_action }
            column.addView(headline)
            column.addView(advertiser)
            column.addView(body)
            column.addView(action)
            root.addView(column)
            // Attaches only when asked and a parent is given; with attachToParent true but a null
            // parent, the root stays detached.
            if (attachToParent && parent != null) parent.addView(root)
            return NativeAdBinding(root, headline, advertiser, body, action)
        }
    }
}
