package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch

/**
 * View binding of R.layout.fragment_backup (BackupFragment builds it after checking each view):
 * the ad frame, the account row with its switch button, the backup switch and button, the emails.
 */
class BackupBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adFrame: FrameLayout,
    @JvmField val gmailSwitching: ImageView,
    @JvmField val backButton: ImageView,
    @JvmField val maskedEmailText: TextView,
    @JvmField val backupButton: MaterialButton,
    @JvmField val backupSwitch: MaterialSwitch,
    @JvmField val emailText: TextView,
) {
    fun getRoot(): ConstraintLayout = root
}
