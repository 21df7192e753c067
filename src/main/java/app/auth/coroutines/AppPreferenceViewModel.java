package app.auth.coroutines;

import androidx.lifecycle.h0_2;

import app.intrinsics.ParamValidator;
import app.totp.PreferenceStore;

public final class AppPreferenceViewModel extends h0_2 {
    public final PreferenceStore appPreference;

    public AppPreferenceViewModel(PreferenceStore appPreference) {
        super();
        // A null store is rejected at construction.
        ParamValidator.checkParameterNotNull(appPreference, "appPreference");
        this.appPreference = appPreference;
    }
}
