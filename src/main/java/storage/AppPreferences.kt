package storage

import android.content.SharedPreferences
import app.totp.AdsState

/** The app's preferences as the home and password screens read them (kept in [AdsState]'s file). */
object AppPreferences {
    @JvmStatic
    val sharedPreferences: SharedPreferences
        get() = AdsState.sharedPreferences

    /** Premium as billing last reported it. */
    @JvmStatic
    fun isPremium(): Boolean = AdsState.isPremium()

    /** The accounts go to the cloud backup: the "not backed up" banner stays hidden. */
    @JvmStatic
    fun isBackedUp(): Boolean = AdsState.isBackupEnabled()

    /** The app password, "" when none is set. */
    @JvmStatic
    fun getUserPassword(): String = AdsState.getStoredPassword()
}
