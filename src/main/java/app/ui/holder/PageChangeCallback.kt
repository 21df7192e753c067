package app.ui.holder

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.example.my.project.authenticator.ui.activities.OnBoardingActivity

/** Follows the onboarding pager: "skip" is offered on every page but the last. */
class PageChangeCallback(private val activity: OnBoardingActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val binding = activity.binding
        val last = (binding.pager.adapter?.itemCount ?: 0) - 1
        binding.skipText.visibility = if (position >= last) View.INVISIBLE else View.VISIBLE
    }
}
