package app.user

import android.content.SharedPreferences
import app.totp.AdsState
import app.totp.UserEmailPreferenceListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user's email as a flow for the screens: it starts from the current sign-in and is
 * refreshed by a UserEmailPreferenceListener each time the "userEmail" preference is written.
 */
class UserEmailRepository(preferences: SharedPreferences) : UserEmailSink {
    private val state = MutableStateFlow(AdsState.getUserEmail())

    @JvmField
    val email: StateFlow<String> = state

    // SharedPreferences keeps its listeners weakly, so the repository holds this one.
    private val listener = UserEmailPreferenceListener(this)

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun setEmail(email: String?) {
        state.value = email ?: ""
    }
}
