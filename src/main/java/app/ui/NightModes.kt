package app.ui

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

object NightModes {
    /** Sets the app-wide night mode (AppCompatDelegate.MODE_NIGHT_*). */
    @JvmStatic
    fun setDefault(mode: Int) = AppCompatDelegate.setDefaultNightMode(mode)

    /** Applies the theme stored under "app_theme" (ThemeViewModel.setTheme), so the choice holds after a restart. */
    @JvmStatic
    fun applyStored(preferences: SharedPreferences) = setDefault(
        when (preferences.getString("app_theme", null)) {
            "LIGHT" -> AppCompatDelegate.MODE_NIGHT_NO
            "DARK" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    )
}
