/*
 * Wraps the inflated onboarding layout in typed references to its skip text, pager, next button
 * and ad frame. Inflate builds the view without a parent and hands it to bind, which casts the
 * root to LinearLayout and looks up each child by id.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.example.my.project.authenticator.R
import com.google.android.material.button.MaterialButton

/** View binding of R.layout.activity_onboarding (OnBoardingActivity): the pages, next and skip, and the ad slot. */
class OnBoardingBinding(
    @JvmField val root: LinearLayout,
    @JvmField val skipText: TextView,
    @JvmField val pager: ViewPager2,
    @JvmField val nextButton: MaterialButton,
    @JvmField val adFrame: FrameLayout
) {
    /** The pager, as OnBoardingClickListener names it. */
    @JvmField val viewPager: ViewPager2 = pager

    fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnBoardingBinding = bind(inflater.inflate(R.layout.activity_onboarding, null, false))

        /**
         * Unlike AccountItemBinding.bind, no message names a missing child here; findViewById's
         * null only fails on the non-null constructor parameter.
         */
        @JvmStatic
        fun bind(view: View): OnBoardingBinding = OnBoardingBinding(
            view as LinearLayout,
            view.findViewById(R.id.skipText),
            view.findViewById(R.id.pager),
            view.findViewById(R.id.nextButton),
            view.findViewById(R.id.adFrame)
        )
    }
}
