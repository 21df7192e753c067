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
        val destination = if (kind == 0) R.id.qrScannerScreen else R.id.quick_start
        ScreenTracker.navigate(activity, destination, true, null)
    }
}
