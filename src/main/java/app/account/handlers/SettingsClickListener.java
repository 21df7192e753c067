/*
 * Handles clicks on the settings screen, where the action number fixed at construction decides
 * where the click leads. Most actions start another activity with fade animations or navigate
 * through the fragment's nav controller, and two open external web pages. Actions 3 and 9 depend
 * on premium status: action 3 may show a loaded interstitial ad before running its follow-up, and
 * action 9 sends non-premium users to the premium screen. Every branch calls requireActivity, so
 * clicks must arrive while the fragment is attached.
 */
package app.account.handlers;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.my.project.authenticator.R;
import com.example.my.project.authenticator.ui.activities.FeedbackScreen;
import com.example.my.project.authenticator.ui.activities.HowToWorkScreen;
import com.example.my.project.authenticator.ui.activities.ImportExportScreen;
import com.example.my.project.authenticator.ui.activities.SelectLanguageActivity;
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity;
import com.example.my.project.authenticator.ui.fragments.SettingScreen;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import actions.AfterAdAction;
import app.ads.FullScreenCallback;
import app.ads.InterstitialAdHolder;
import checks.ParamValidator;
import nav.NavHelper;
import app.totp.AdsState;
import utils.AdUtils;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Expected values are 0 to 9; any other number falls into the default branch and opens the
     * terms page.
     */
    public final int action;
    public final SettingScreen settingsScreen;

    public SettingsClickListener(SettingScreen settingsScreen, int action) {
        this.action = action;
        this.settingsScreen = settingsScreen;
    }

    @Override
    public final void onClick(View v) {
        int i = action;
        SettingScreen settingScreen = settingsScreen;
        switch (i) {
            case 0:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                Intent intent = new Intent(settingScreen.requireActivity(), SelectLanguageActivity.class);
                // The flag tells the language screen it was opened from settings. Unlike cases 1,
                // 4, 6 and 7, this launch uses no custom animation.
                intent.putExtra("isFromSettings", true);
                settingScreen.requireActivity().startActivity(intent);
                return;
            case 1:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                Activity activity = settingScreen.requireActivity();
                ParamValidator.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // The fade-in and fade-out animations are passed as an options bundle, so the
                // transition applies to this launch only.
                activity.startActivity(new Intent(activity, HowToWorkScreen.class), ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                return;
            case 2:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                // Navigation relies on the settings screen sitting inside a navigation graph that
                // defines this action id.
                NavHelper.findNavController(settingScreen).navigate(R.id.action_settingsScreen_to_securitySettings, null, null);
                return;
            case 3:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                FragmentActivity activity2 = settingScreen.requireActivity();
                ParamValidator.checkNotNullExpressionValue(activity2, "requireActivity(...)");
                // afterAdAction holds the follow-up to run once the ad flow ends or is skipped.
                AfterAdAction afterAdAction = new AfterAdAction(settingScreen, 13);
                // Premium users and offline devices skip the ad and run the follow-up at once.
                if (AdsState.isPremium() || !AdUtils.isOnline(activity2)) {
                    afterAdAction.invoke();
                    return;
                }
                InterstitialAd interstitialAd = InterstitialAdHolder.interstitialAd;
                if (interstitialAd != null) {
                    // The follow-up is attached as the ad's full-screen callback before show, so
                    // it runs when that callback fires instead of right away.
                    interstitialAd.setFullScreenContentCallback(new FullScreenCallback(afterAdAction, 1));
                    // The holder field is static and is read again just before showing.
                    InterstitialAd interstitialAd2 = InterstitialAdHolder.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.show(activity2);
                        return;
                    }
                    return;
                }
                // When no ad is loaded, the follow-up runs directly, so the click still reaches
                // its destination without an ad.
                afterAdAction.invoke();
                return;
            case 4:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                Activity activity3 = settingScreen.requireActivity();
                ParamValidator.checkNotNullExpressionValue(activity3, "requireActivity(...)");
                activity3.startActivity(new Intent(activity3, ImportExportScreen.class), ActivityOptions.makeCustomAnimation(activity3, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                return;
            case 5:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                NavHelper.findNavController(settingScreen).navigate(R.id.action_settingsScreen_to_privacy, null, null);
                return;
            case 6:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                Activity activity4 = settingScreen.requireActivity();
                ParamValidator.checkNotNullExpressionValue(activity4, "requireActivity(...)");
                activity4.startActivity(new Intent(activity4, FeedbackScreen.class), ActivityOptions.makeCustomAnimation(activity4, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                return;
            case 7:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                Activity activity5 = settingScreen.requireActivity();
                ParamValidator.checkNotNullExpressionValue(activity5, "requireActivity(...)");
                activity5.startActivity(new Intent(activity5, PremiumActivity.class), ActivityOptions.makeCustomAnimation(activity5, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                return;
            case 8:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                FragmentActivity activity6 = settingScreen.requireActivity();
                ParamValidator.checkNotNullExpressionValue(activity6, "requireActivity(...)");
                // AdUtils.openUrl receives the privacy-policy address and the activity to open it
                // from.
                AdUtils.openUrl(activity6, "https://vendor.example/authenticator/privacy-policy");
                return;
            case 9:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                if (AdsState.isPremium()) {
                    // Premium users go straight to the fragment's account handling instead of the
                    // purchase screen.
                    settingScreen.onAccountClick();
                    return;
                }
                Activity activity7 = settingScreen.requireActivity();
                ParamValidator.checkNotNullExpressionValue(activity7, "requireActivity(...)");
                BackupDialogDefaults backupDialogDefaults = BackupDialogDefaults.configure;
                Intent intent2 = new Intent(activity7, PremiumActivity.class);
                // BackupDialogDefaults.configure adds its settings to the intent before launch, so
                // this premium screen can differ from the plain one opened in case 7.
                backupDialogDefaults.invoke(intent2);
                activity7.startActivity(intent2, ActivityOptions.makeCustomAnimation(activity7, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                return;
            default:
                ParamValidator.checkNotNullParameter(settingScreen, "this$0");
                FragmentActivity activity8 = settingScreen.requireActivity();
                ParamValidator.checkNotNullExpressionValue(activity8, "requireActivity(...)");
                // This branch handles action 10 and any other unlisted number.
                AdUtils.openUrl(activity8, "https://vendor.example/authenticator/terms-and-conditions");
                return;
        }
    }
}
