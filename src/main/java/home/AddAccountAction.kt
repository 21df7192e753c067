package home

import androidx.fragment.app.FragmentActivity
import analytics.ScreenTracker
import com.example.my.project.authenticator.R
import com.example.my.project.authenticator.ui.fragments.HomeFragment

/** Opens the add-account screen from the home screen: [kind] 0 scans a QR code, 1 enters a key by hand. */
class AddAccountAction(
    private val fragment: HomeFragment,
    private val activity: FragmentActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return
        ScreenTracker.navigate(activity, R.id.quick_start, true, null)
        // The scanner goes back to the add screen, so it opens over that screen.
        if (kind == 0) ScreenTracker.navigate(activity, R.id.qrScannerScreen, true, null)
    }
}
