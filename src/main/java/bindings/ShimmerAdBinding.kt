/*
 * Wraps the shimmer_native_ad placeholder, whose root must be a ShimmerFrameLayout, in a binding.
 * Both inflate overloads build it without attaching, and only the three-argument one adds it to
 * parent on request.
 */
package bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.my.project.authenticator.R
import com.facebook.shimmer.ShimmerFrameLayout

/** View binding of layout/shimmer_native_ad: the shimmering placeholder shown while a native ad loads. */
class ShimmerAdBinding private constructor(@JvmField val root: ShimmerFrameLayout) {
    fun getRoot(): ShimmerFrameLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ShimmerAdBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShimmerAdBinding {
            val root = inflater.inflate(R.layout.shimmer_native_ad, parent, false) as ShimmerFrameLayout
            // With a null parent, attachToParent is ignored and the root stays detached.
            if (attachToParent && parent != null) parent.addView(root)
            return ShimmerAdBinding(root)
        }

        @JvmStatic
        fun bind(view: android.view.View): ShimmerAdBinding = ShimmerAdBinding(view as ShimmerFrameLayout)
    }
}
