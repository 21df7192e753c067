/*
 * Holds the settings screen's views with no lookup of its own: the caller passes the
 * ConstraintLayout root and seventeen child views, among them the language, theme and email value
 * texts, the cloud and local backup blocks and the fingerprint switch, and the binding only keeps
 * them for the screen to read.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of R.layout.setting_screen_fragment (SettingScreen builds it after checking each
 * view): the settings rows the screen fills in or listens to.
 */
class PremiumStateBlock(
    @JvmField val root: ConstraintLayout,
    @JvmField val ALLCloudBackup: ConstraintLayout,
    @JvmField val valueUserEmailId: TextView,
    @JvmField val VersionBlock: ConstraintLayout,
    @JvmField val cloudBackup: ConstraintLayout,
    @JvmField val googleDrive: ConstraintLayout,
    @JvmField val googleDriveAllowed: ImageView,
    @JvmField val fingerPrintSwitch: MaterialSwitch,
    @JvmField val layoutContainer: ConstraintLayout,
    @JvmField val loginMail: MaterialCardView,
    @JvmField val mainLocalBackup: MaterialCardView,
    @JvmField val phoneLanguagesBlock: ConstraintLayout,
    @JvmField val prefFingerprintSection: ConstraintLayout,
    @JvmField val prefUserLayout: ConstraintLayout,
    @JvmField val valuePhoneLangauge: TextView,
    @JvmField val prefUserBackup: MaterialTextView,
    @JvmField val valueThemeColor: TextView,
    @JvmField val viewIconsLayoutBottom: ConstraintLayout
) {
    /**
     * getRoot returns the same ConstraintLayout that was passed in as root.
     */
    fun getRoot(): ConstraintLayout = root
}
