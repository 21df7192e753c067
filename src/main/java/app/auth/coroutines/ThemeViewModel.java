/*
 * Keeps the app theme in SharedPreferences under "app_theme" and in themeState, and applies it as
 * the app-wide night mode. The constructor reads the stored name back, and setTheme writes the new
 * name, sets the night mode and then publishes the theme. Both need AdsState.sharedPreferences to
 * be set first and throw otherwise.
 */
package app.auth.coroutines;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import checks.ParamValidator;
import app.totp.AdsState;
import app.totp.ThemeMode;
import app.ui.NightModes;

public final class ThemeViewModel extends ViewModel {
    public final MutableLiveData themeState;
    public final MutableLiveData pendingThemeChange;
    public Integer themeIndex = 0;


    public ThemeViewModel() {
        MutableLiveData themeLive = new MutableLiveData();
        SharedPreferences sharedPreferences = AdsState.sharedPreferences;
        if (sharedPreferences == null) {
            ParamValidator.throwUninitialized("sharedPreferences");
            throw null;
        }
        String string = sharedPreferences.getString("app_theme", ThemeMode.SYSTEM_DEFAULT.name());
        ParamValidator.checkNotNull(string);

        ThemeMode themeMode;
        try {
            // An unknown stored name falls back to SYSTEM_DEFAULT instead of throwing, so a stored
            // "BLUE" yields SYSTEM_DEFAULT.
            themeMode = ThemeMode.valueOf(string);
        } catch (IllegalArgumentException e) {
            themeMode = ThemeMode.SYSTEM_DEFAULT;
        }
        themeState = new MutableLiveData(themeMode);
        pendingThemeChange = new MutableLiveData();
    }

    public final void setTheme(ThemeMode themeMode) {
        String value = themeMode.toString();
        ParamValidator.checkParameterNotNull(value, "value");
        SharedPreferences sharedPreferences = AdsState.sharedPreferences;
        if (sharedPreferences == null) {
            ParamValidator.throwUninitialized("sharedPreferences");
            throw null;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_theme", value);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();

        // night mode value for the chosen theme
        int nightMode;
        // Ordinals 1 and 2 map to night mode off and on. Every other ordinal follows the system.
        switch (themeMode.ordinal()) {
            case 1:
                nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case 2:
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            default:
                nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                break;
        }
        NightModes.setDefault(nightMode);

        // themeState changes only after the night mode has been set.
        themeState.setValue(themeMode);
    }
}
