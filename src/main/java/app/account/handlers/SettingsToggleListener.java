/*
 * Handles checked-state changes for the theme controls and the fingerprint switch, with the index
 * choosing the branch and how payload and owner are cast. Indexes 0 and 2 are the light and dark
 * choices. When checked, each sets its theme through the ThemesFragment's view model, unless the
 * system-theme switch is on, in which case both radios are disabled instead. Index 1 follows the
 * system switch, setting the system-default theme or re-checking the radio for the current night
 * mode. Any other index handles the fingerprint setting: it needs a stored password and shows a
 * biometric prompt when turned on, and writes false to preferences when turned off.
 */
package app.account.handlers;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.CancellationSignal;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import app.auth.coroutines.ThemeViewModel;
import app.integration.MultiPurposeHandler;
import app.totp.AdsState;
import app.totp.ThemeMode;

import com.example.my.project.authenticator.R;
import com.example.my.project.authenticator.ui.fragments.SettingScreen;
import com.example.my.project.authenticator.ui.fragments.ThemesFragment;

import app.executor.DirectExecutor;
import checks.ParamValidator;
import databinding.PremiumStateBlock;
import app.bindings.ThemesBinding;
import app.biometric.PromptInfoBuilder;
import app.tasks.ReflectionAccessor;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch: 0 sets the light theme, 1 the system default, 2 dark, and any other
     * value handles the fingerprint setting.
     */
    public final int index;
    /**
     * Holds a ThemesBinding for indexes 0 to 2 and a SettingScreen otherwise, so its role swaps
     * with owner.
     */
    public final Object payload;
    /**
     * Holds a ThemesFragment for indexes 0 to 2 and the settings binding otherwise.
     */
    public final Object owner;
    public SettingsToggleListener(int i, Object obj, Object obj2) {
        this.index = i;
        this.payload = obj;
        this.owner = obj2;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RadioButton radioButton;
        int i = 0;
        int i2 = this.index;
        Object obj = this.owner;
        Object obj2 = this.payload;
        switch (i2) {
            case 0:
                ParamValidator.checkNotNullParameter((ThemesBinding) obj2, "$this_apply");
                ParamValidator.checkNotNullParameter((ThemesFragment) obj, "this$0");
                // An unchecked event for this radio returns at once with no effect.
                if (z) {

                    boolean isChecked = ((ThemesBinding) obj2).themeSwitch.isChecked();
                    Object obj3 = ((ThemesBinding) obj2).darkRadio;
                    // With the system switch on, a radio check only disables both radios and
                    // leaves the theme as it is.
                    if (isChecked) {
                        ((ThemesBinding) obj2).lightRadio.setEnabled(false);
                        ((RadioButton) obj3).setEnabled(false);
                        return;
                    }
                    ((RadioButton) obj3).setChecked(false);
                    // The dark radio has just been unchecked, so only the light radio stays
                    // checked when the light theme is applied.
                    AdsState.INSTANCE.logThemeSelection("Light");
                    ((ThemesFragment) obj).getViewModel().setTheme(ThemeMode.LIGHT);
                    return;
                }
                return;
            case 1:
                ParamValidator.checkNotNullParameter((ThemesBinding) obj2, "$this_apply");
                ParamValidator.checkNotNullParameter((ThemesFragment) obj, "this$0");
                Object obj4 = ((ThemesBinding) obj2).lightRadio;
                Object obj5 = ((ThemesBinding) obj2).darkRadio;
                // Turning system mode on disables both radios, so no manual choice can override
                // the system default while it is active.
                if (z) {
                    AdsState.INSTANCE.logThemeSelection("System");
                    ((RadioButton) obj5).setEnabled(false);
                    ((RadioButton) obj4).setEnabled(false);
                    ((ThemesFragment) obj).getViewModel().setTheme(ThemeMode.SYSTEM_DEFAULT);
                } else {
                    // Leaving system mode logs an empty selection and sets no theme itself: the
                    // radio checked for the current mode sets it. The radios are then re-enabled.
                    AdsState.INSTANCE.logThemeSelection("");
                    // Reflect the current night mode in the radio buttons
                    int nightMode = ((ThemesFragment) obj).getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    // An undefined night mode leaves both radios as they were.
                    if (nightMode != Configuration.UI_MODE_NIGHT_NO) {
                        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                            ThemesBinding binding = ((ThemesFragment) obj).binding;
                            if (binding == null) {
                                ParamValidator.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            radioButton = binding.darkRadio;
                            // Unchecked first, so a radio still checked from an earlier choice
                            // reports the check too and its theme is set.
                            radioButton.setChecked(false);
                            radioButton.setChecked(true);
                            ThemesBinding binding2 = ((ThemesFragment) obj).binding;
                            if (binding2 == null) {
                                ParamValidator.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Light is unchecked after dark is checked, so in night mode dark ends
                            // up as the only checked radio.
                            binding2.lightRadio.setChecked(false);
                        }
                    } else {
                        // Night mode off: dark is unchecked, and light is unchecked and then
                        // checked again.
                        ThemesBinding binding3 = ((ThemesFragment) obj).binding;
                        if (binding3 == null) {
                            ParamValidator.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        radioButton = binding3.darkRadio;

                        radioButton.setChecked(false);
                        ThemesBinding binding4 = ((ThemesFragment) obj).binding;
                        if (binding4 == null) {
                            ParamValidator.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        radioButton = binding4.lightRadio;
                        // The uncheck-then-check pair makes the light radio report a new check
                        // even if it was already checked.
                        radioButton.setChecked(false);
                        radioButton.setChecked(true);
                    }
                    ((RadioButton) obj5).setEnabled(true);
                    ((RadioButton) obj4).setEnabled(true);
                }
                return;
            case 2:
                ParamValidator.checkNotNullParameter((ThemesBinding) obj2, "$this_apply");
                ParamValidator.checkNotNullParameter((ThemesFragment) obj, "this$0");
                // Mirrors index 0 for the dark radio: a check with the system switch on only
                // disables the radios, and an uncheck does nothing.
                if (z) {
                    boolean isChecked2 = ((ThemesBinding) obj2).themeSwitch.isChecked();
                    Object obj6 = ((ThemesBinding) obj2).lightRadio;
                    if (isChecked2) {
                        ((RadioButton) obj6).setEnabled(false);
                        ((ThemesBinding) obj2).darkRadio.setEnabled(false);
                        return;
                    }
                    AdsState.INSTANCE.logThemeSelection("Dark");
                    ((RadioButton) obj6).setChecked(false);
                    ((ThemesFragment) obj).getViewModel().setTheme(ThemeMode.DARK);
                    return;
                }
                return;
            default:
                ParamValidator.checkNotNullParameter((SettingScreen) obj2, "this$0");
                ParamValidator.checkNotNullParameter((PremiumStateBlock) obj, "$this_apply");
                // Turning the switch on starts authentication; turning it off only writes the
                // preference further down.
                if (z) {
                    AdsState adsState = AdsState.INSTANCE;
                    // Without a stored password the user has to create one first
                    if (ParamValidator.areEqual(AdsState.getStoredPassword(), "")) {
                        SettingScreen settingScreen = (SettingScreen) obj2;
                        ReflectionAccessor.findNavController(settingScreen).navigate(R.id.addPassword, null, null);
                        ((PremiumStateBlock) obj).fingerPrintSwitch.setChecked(false);
                        return;
                    }
                    // requireActivity throws if the settings screen is not attached, so the prompt
                    // is only built for an attached screen.
                    FragmentActivity requireActivity = ((SettingScreen) obj2).requireActivity();
                    ParamValidator.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    DirectExecutor executor = new DirectExecutor(i);
                    CancellationSignal cancellationSignal = new CancellationSignal();

                    PromptInfoBuilder promptInfo = new PromptInfoBuilder();
                    promptInfo.executor = executor;
                    promptInfo.cancellationSignal = cancellationSignal;
                    promptInfo.activity = requireActivity;
                    promptInfo.title = "Touch the fingerprint sensor";
                    promptInfo.subtitle = "";
                    promptInfo.description = "";
                    promptInfo.negativeText = "Dismiss";
                    // Every prompt field is assigned before authenticate is called; the outcome
                    // goes to a MultiPurposeHandler bound to the settings screen.
                    promptInfo.authenticate(new MultiPurposeHandler((SettingScreen) obj2, 1));
                    return;
                }
                AdsState adsState2 = AdsState.INSTANCE;
                // AdsState.sharedPreferences must already be set, or turning the switch off throws
                // here.
                SharedPreferences sharedPreferences = AdsState.sharedPreferences;
                if (sharedPreferences == null) {
                    ParamValidator.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isFingerprintEnabled", false);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the click handler does not block.
                editor.apply();
                return;
        }
    }
}
