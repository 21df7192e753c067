package device

import android.app.UiModeManager

/** System services read by the ad measurement code, once it has been set up; null before. */
object ServiceHolder {
    @JvmField
    @Volatile
    var uiModeManager: UiModeManager? = null
}
