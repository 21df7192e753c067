/*
 * Opens the app's private SharedPreferences file under a fixed name and exposes it. Loading the
 * class also builds a MultiPurposeHandler from the arguments 2 and 0.
 */
package app.totp;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.handlers.MultiPurposeHandler;
import checks.ParamValidator;

public final class PreferenceStore {
    public final SharedPreferences preferences;

    static {
        new MultiPurposeHandler(2, 0);
    }

    public PreferenceStore(Context context) {
        ParamValidator.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.my.project.authenticator.BuildConfig", Context.MODE_PRIVATE);
        // Fails fast if the platform returned null for the file.
        ParamValidator.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.preferences = sharedPreferences;
    }

    /** The same preferences, under the name the screens read (sharedPreferences). */
    public SharedPreferences getSharedPreferences() {
        return preferences;
    }
}
