/*
 * Acts as a no-argument callback from the home fragment that closes its menu and starts
 * ProfileScreen with edit 0 and backStack 1. The kind picks the bundle extra: 0 sends ivScanQR and
 * any other value sends ivEnterKey. The intent is built from the fragment's activity but started
 * through the activity passed in.
 */
package app.account.handlers

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.example.my.project.authenticator.ui.activities.ProfileScreen
import com.example.my.project.authenticator.ui.fragments.HomeFragment

class ProfileNavigator(
    private val fragment: HomeFragment,
    private val activity: FragmentActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.hideMenu()
                val intent2 = Intent(fragment.requireActivity(), ProfileScreen::class.java)
                intent2.putExtra("edit", 0)
                intent2.putExtra("bundle", "ivScanQR")
                intent2.putExtra("backStack", 1)
                activity.startActivity(intent2)
            }
            else -> {
                fragment.hideMenu()
                val intent2 = Intent(fragment.requireActivity(), ProfileScreen::class.java)
                intent2.putExtra("bundle", "ivEnterKey")
                intent2.putExtra("edit", 0)
                intent2.putExtra("backStack", 1)
                activity.startActivity(intent2)
            }
        }
    }
}
