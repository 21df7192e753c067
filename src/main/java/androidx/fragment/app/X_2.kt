package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.example.my.project.authenticator.ui.activities.HowToWorkScreen

/**
 * The app's back handlers (one class, a kind a screen): kind 2 is HowToWorkScreen (back steps to
 * the previous page, and closes the screen from the first); the fragment kinds (9 backup, 10 guide
 * details, 13 set password, 16 user guide) go back up the navigation graph, or close the activity
 * when the fragment is the graph's start.
 */
class X_2(private val owner: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            2 -> {
                val screen = owner as HowToWorkScreen
                val pager = screen.binding.viewPager as ViewPager2
                if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1 else screen.finish()
            }
            else -> {
                val fragment = owner as Fragment
                if (!NavHostFragment.findNavController(fragment).navigateUp()) fragment.requireActivity().finish()
            }
        }
    }
}
