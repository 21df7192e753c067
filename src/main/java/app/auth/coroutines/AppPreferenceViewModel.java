package app.auth.coroutines;

import androidx.lifecycle.ViewModel;

import checks.ParamValidator;
import app.totp.PreferenceStore;

public final class AppPreferenceViewModel extends ViewModel {
    public final PreferenceStore appPreference;

    public AppPreferenceViewModel(PreferenceStore appPreference) {
        super();
        // A null store is rejected at construction.
        ParamValidator.checkParameterNotNull(appPreference, "appPreference");
        this.appPreference = appPreference;
    }

    /** The store, under the name the language screen reads (repository). */
    public PreferenceStore getRepository() {
        return appPreference;
    }

    /** Stores the chosen language code as the app's current language ("phone_languages"). */
    public void updateCurrentLanguage(String language) {
        ParamValidator.checkParameterNotNull(language, "language");
        appPreference.preferences.edit().putString("phone_languages", language).apply();
    }
}
