package app.totp

import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Process-wide app state kept in the app's preferences (set by the Application before any screen
 * runs): premium (ads removed, as billing last reported it), the app password, backup switches and
 * the signed-in user. Premium is only what billing reported: nothing else turns it on.
 */
object AdsState {
    @JvmField
    val instance: AdsState = this

    /** The preferences file; the Application sets it in onCreate. */
    @JvmStatic
    lateinit var sharedPreferences: SharedPreferences

    /** Bumped whenever the signed-in user's data may have changed, so searches run again. */
    @JvmField
    val version = MutableStateFlow(0)

    private const val ADS_REMOVED = "is_ads_removed"

    /** Billing's answer: an active subscription removes the ads and makes the user premium. */
    @JvmStatic
    fun setAdsRemoved(removed: Boolean) {
        sharedPreferences.edit().putBoolean(ADS_REMOVED, removed).apply()
    }

    @JvmStatic
    fun isAdsRemoved(): Boolean = ::sharedPreferences.isInitialized && sharedPreferences.getBoolean(ADS_REMOVED, false)

    @JvmStatic
    fun isPremium(): Boolean = isAdsRemoved()

    /** Kotlin callers' property form of isPremium(). */
    val isPremium: Boolean
        @JvmName("premiumValue") get() = isAdsRemoved()

    val isPremiumUser: Boolean
        get() = isAdsRemoved()

    @JvmStatic
    fun isSubscribed(): Boolean = isAdsRemoved()

    @JvmStatic
    fun isAdFree(): Boolean = isAdsRemoved()

    @JvmStatic
    fun hasPremium(): Boolean = isAdsRemoved()

    /** The signed-in user's id, "" when nobody is signed in. */
    @JvmStatic
    fun get(): String = getUserId()

    @JvmStatic
    fun getUserId(): String = FirebaseAuth.getInstance().currentUser?.uid ?: ""

    @JvmStatic
    fun getUserEmail(): String = FirebaseAuth.getInstance().currentUser?.email ?: ""

    @JvmStatic
    fun userEmail(): String = getUserEmail()

    /** The next account sequence number (kept across runs). */
    @JvmStatic
    fun nextId(): Long {
        val next = sharedPreferences.getLong("account_seq", 0L) + 1
        sharedPreferences.edit().putLong("account_seq", next).apply()
        return next
    }

    /** The app password, "" when none is set. */
    @JvmStatic
    fun getStoredPassword(): String = sharedPreferences.getString("userPassword", "") ?: ""

    @JvmStatic
    fun getCurrentPassword(): String = getStoredPassword()

    @JvmStatic
    fun isBackupEnabled(): Boolean = sharedPreferences.getBoolean("backup_enabled", false)

    @JvmStatic
    fun setBackupEnabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean("backup_enabled", enabled).apply()
    }

    @JvmStatic
    fun setBackupNoticeDismissed(dismissed: Boolean) {
        sharedPreferences.edit().putBoolean("backup_notice_dismissed", dismissed).apply()
    }

    /** "true" while a backup notice is due: backup is on and the notice was not dismissed. */
    @JvmStatic
    fun getBackupState(): String =
        (isBackupEnabled() && !sharedPreferences.getBoolean("backup_notice_dismissed", false)).toString()

    /** What the settings screen shows about the backup: the account it goes to, "" with none. */
    @JvmStatic
    fun backupInfo(): String = if (isBackupEnabled()) getUserEmail() else ""

    /** The theme the user picked ("Light", "Dark", "System"; "" leaving system), which settings and the theme screen show ("userThemes"). */
    fun logThemeSelection(theme: String) {
        Log.d("AdsState", "theme selected: $theme")
        sharedPreferences.edit().putString("userThemes", theme).apply()
    }

    /** The user chose the app's language on the first-run language screen (LanguageSelectAction). */
    @JvmStatic
    fun isLanguageSelected(): Boolean =
        ::sharedPreferences.isInitialized && sharedPreferences.getBoolean("IS_LANGUAGE_SHOWN", false)
}
