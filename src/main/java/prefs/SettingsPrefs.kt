package prefs

import android.content.SharedPreferences

/** The settings screen's preferences; [sharedPreferences] is null until the screen has opened them. */
object SettingsPrefs {
    @JvmField
    @Volatile
    var sharedPreferences: SharedPreferences? = null
}
