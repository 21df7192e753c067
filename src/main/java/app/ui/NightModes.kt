package app.ui

import androidx.appcompat.app.AppCompatDelegate

object NightModes {
    /** Sets the app-wide night mode (AppCompatDelegate.MODE_NIGHT_*). */
    @JvmStatic
    fun setDefault(mode: Int) = AppCompatDelegate.setDefaultNightMode(mode)
}
