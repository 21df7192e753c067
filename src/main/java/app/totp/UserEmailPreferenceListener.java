/*
 * Pushes the current user email to a UserEmailSink whenever the "userEmail" preference changes.
 * Other keys and a null key are ignored.
 */
package app.totp;

import android.content.SharedPreferences;

import app.user.UserEmailRepository;
import app.user.UserEmailSink;

public final class UserEmailPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final UserEmailRepository emailUpdater;

    public UserEmailPreferenceListener(UserEmailRepository repository) {
        this.emailUpdater = repository;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null) {
            // The hash test skips most keys cheaply, and the equals check then rules out other
            // keys that share the same hash.
            if (key.hashCode() == 315299473) {
                if (key.equals("userEmail")) {
                    AdsState premiumStateBlock = AdsState.instance;
                    // The email is read from AdsState, not from the preferences passed in.
                    String email = AdsState.getUserEmail();
                    ((UserEmailSink) this.emailUpdater).setEmail(email);
                    return;
                }
                return;
            }
            return;
        }
    }
}
