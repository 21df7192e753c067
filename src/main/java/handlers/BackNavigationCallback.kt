package handlers

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.account.handlers.BackupNavigationContinuation
import com.example.my.project.authenticator.ui.activities.HowToWorkScreen
import com.example.my.project.authenticator.ui.fragments.BackupFragment
import kotlinx.coroutines.launch

/**
 * The app's back handlers (one class, a kind a screen): kind 2 is HowToWorkScreen (back steps to
 * the previous page, and closes the screen from the first); kind 9 (backup) goes back up through
 * BackupNavigationContinuation; the other fragment kinds (10 guide details, 13 set password, 16 user
 * guide) go back up the navigation graph, or close the activity when the fragment is the graph's
 * start.
 */
class BackNavigationCallback(private val owner: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            2 -> {
                val screen = owner as HowToWorkScreen
                val pager = screen.binding.viewPager as ViewPager2
                if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1 else screen.finish()
            }
            9 -> {
                val fragment = owner as BackupFragment
                fragment.lifecycleScope.launch { BackupNavigationContinuation(fragment, null).invoke(this, null) }
            }
            else -> {
                val fragment = owner as Fragment
                if (!NavHostFragment.findNavController(fragment).navigateUp()) fragment.requireActivity().finish()
            }
        }
    }
}
