/*
 * Receives full-screen ad events and picks its behaviour by kind. For kinds 0 to 3, an impression
 * or a shown ad sets the shared static Processors.processIsAdShowing to true. A dismissal or a
 * failure to show runs the stored UnitAction and sets the flag back to false, so one flag follows
 * the current ad for every screen. On dismissal those kinds also clear the owning screen's
 * interstitialAd field. Kind 4 instead passes closing and opening on to a
 * MediationInterstitialListener, giving the adapter as the event source.
 */
package app.screens;

import ads.Processors;
import base.AdTarget;
import com.example.my.project.authenticator.ui.activities.HowToWorkScreen;
import com.example.my.project.authenticator.ui.activities.SplashScreen;
import com.example.my.project.authenticator.ui.activities.iap.FreeTrialActivity;
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import functions.UnitAction;
import checks.ParamValidator;

public final class AdCallback extends FullScreenContentCallback {
    // 0-3: interstitial on an app screen; 4: forwards to a mediation listener
    public final int kind;
    /**
     * Typed as Object because its role depends on kind: it holds the screen that owns the ad for
     * kinds 0 to 3 and the mediation listener for kind 4.
     */
    public final Object target;
    /**
     * Holds the UnitAction to run when the ad goes away for kinds 0 to 3, or the adapter handed to
     * the mediation listener for kind 4.
     */
    public final Object source;

    /**
     * Callers must pass i from 0 to 3 with a matching target: 0 HowToWorkScreen, 1 SplashScreen, 2
     * FreeTrialActivity, 3 PremiumActivity. Any other value reaches the default branches, which
     * cast these fields to the mediation types and throw ClassCastException.
     */
    public AdCallback(UnitAction unitAction, AdTarget adTarget, int i) {
        this.kind = i;
        this.source = unitAction;
        this.target = adTarget;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                super.onAdDismissedFullScreenContent();
                ((UnitAction) this.source).invoke();
                HowToWorkScreen howToWorkScreen = (HowToWorkScreen) this.target;
                howToWorkScreen.interstitialAd = null;
                Processors.processIsAdShowing = false;
                return;
            case 1:
                super.onAdDismissedFullScreenContent();
                ((UnitAction) this.source).invoke();
                SplashScreen splashScreen = (SplashScreen) this.target;
                splashScreen.interstitialAd = null;
                Processors.processIsAdShowing = false;
                return;
            case 2:
                super.onAdDismissedFullScreenContent();
                ((UnitAction) this.source).invoke();
                FreeTrialActivity freeTrialActivity = (FreeTrialActivity) this.target;
                freeTrialActivity.interstitialAd = null;
                Processors.processIsAdShowing = false;
                return;
            case 3:
                super.onAdDismissedFullScreenContent();
                ((UnitAction) this.source).invoke();
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                premiumActivity.interstitialAd = null;
                Processors.processIsAdShowing = false;
                return;
            default:
                ((MediationInterstitialListener) this.target).onAdClosed((AbstractAdViewAdapter) this.source);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0:
                ParamValidator.checkParameter(adError, "p0");
                super.onAdFailedToShowFullScreenContent(adError);
                ((UnitAction) this.source).invoke();
                Processors.processIsAdShowing = false;
                return;
            case 1:
                ParamValidator.checkParameter(adError, "p0");
                super.onAdFailedToShowFullScreenContent(adError);
                ((UnitAction) this.source).invoke();
                Processors.processIsAdShowing = false;
                return;
            case 2:
                ParamValidator.checkParameter(adError, "p0");
                super.onAdFailedToShowFullScreenContent(adError);
                ((UnitAction) this.source).invoke();
                Processors.processIsAdShowing = false;
                return;
            case 3:
                ParamValidator.checkParameter(adError, "p0");
                super.onAdFailedToShowFullScreenContent(adError);
                ((UnitAction) this.source).invoke();
                Processors.processIsAdShowing = false;
                return;
            default:
                // Kind 4 passes the error only to the superclass, and the mediation listener gets
                // no call for a failed show.
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            case 0:
                super.onAdImpression();
                // Both the impression and the showed callbacks set the flag, so whichever comes
                // first marks the ad as on screen, and the second write leaves it true.
                Processors.processIsAdShowing = true;
                return;
            case 1:
                super.onAdImpression();
                Processors.processIsAdShowing = true;
                return;
            case 2:
                super.onAdImpression();
                Processors.processIsAdShowing = true;
                return;
            case 3:
                super.onAdImpression();
                Processors.processIsAdShowing = true;
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                super.onAdShowedFullScreenContent();
                Processors.processIsAdShowing = true;
                return;
            case 1:
                super.onAdShowedFullScreenContent();
                Processors.processIsAdShowing = true;
                return;
            case 2:
                super.onAdShowedFullScreenContent();
                Processors.processIsAdShowing = true;
                return;
            case 3:
                super.onAdShowedFullScreenContent();
                Processors.processIsAdShowing = true;
                return;
            default:
                ((MediationInterstitialListener) this.target).onAdOpened((AbstractAdViewAdapter) this.source);
                return;
        }
    }

    /**
     * Sets kind to 4, so every callback takes its default branch.
     */
    public AdCallback(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        this.kind = 4;
        this.source = abstractAdViewAdapter;
        this.target = mediationInterstitialListener;
    }
}
