/*
 * Base for screens that need one-time dependency injection, chosen by an integer screenKind that
 * each subclass passes in. The constructor registers a ContextReadyListener built with this
 * activity and a code that differs per kind. injectOnce casts generatedComponent() and this to the
 * types for that kind. Kinds 7, 8 and the default branch read a BillingViewModel from the
 * component's billingViewModelProvider into the screen's field, while kinds 0 to 6 assign nothing.
 * The injected2 flag keeps that work from running twice.
 */
package app.screens;

import base.ContextReadyListener;
import app.iap.ui.BillingViewModel;
import billing.FreeTrialActivityComponent;
import billing.PremiumActivityComponent;
import com.example.my.project.authenticator.ui.activities.BaseActivity;
import com.example.my.project.authenticator.ui.activities.ExportScreen;
import com.example.my.project.authenticator.ui.activities.FeedbackScreen;
import com.example.my.project.authenticator.ui.activities.ImportExportScreen;
import com.example.my.project.authenticator.ui.activities.ImportScreen;
import com.example.my.project.authenticator.ui.activities.MainActivity;
import com.example.my.project.authenticator.ui.activities.OnBoardingActivity;
import com.example.my.project.authenticator.ui.activities.SelectLanguageActivity;
import com.example.my.project.authenticator.ui.activities.SplashScreen;
import com.example.my.project.authenticator.ui.activities.iap.FreeTrialActivity;
import com.example.my.project.authenticator.ui.activities.iap.PremiumActivity;
import di.ComponentImpl;
import premium.BackupDialogDefaults;

public abstract class InjectableActivity extends BaseActivity {
    /**
     * Set in the constructor and read by both switches. It must match the subclass, because
     * injectOnce casts this to the screen type for that kind.
     */
    public final int screenKind;
    /**
     * Stays false until injectOnce does its work. It is set before the work, so a repeat call
     * returns at once.
     */
    public boolean injected2;

    /**
     * Codes given to ContextReadyListener by kind: 1 gives 3, 2 gives 5, 3 gives 6, 4 gives 7, 5
     * gives 8, 6 gives 10, 7 gives 11, 8 gives 12 and 9 gives 13. Kind 0 and any value outside 1
     * to 9 give 2. An out-of-range value takes the default branch in both switches: code 2 here,
     * and the PremiumActivity branch in injectOnce.
     */
    public InjectableActivity(int i) {
        this.screenKind = i;
        switch (i) {
            case 1:
                this.injected2 = false;
                // Added in the constructor, so the listener is registered before the activity
                // receives its context.
                addOnContextAvailableListener(new ContextReadyListener(this, 3));
                return;
            case 2:
                this.injected2 = false;
                addOnContextAvailableListener(new ContextReadyListener(this, 5));
                return;
            case 3:
                this.injected2 = false;
                addOnContextAvailableListener(new ContextReadyListener(this, 6));
                return;
            case 4:
                this.injected2 = false;
                addOnContextAvailableListener(new ContextReadyListener(this, 7));
                return;
            case 5:
                this.injected2 = false;
                addOnContextAvailableListener(new ContextReadyListener(this, 8));
                return;
            case 6:
                this.injected2 = false;
                addOnContextAvailableListener(new ContextReadyListener(this, 10));
                return;
            case 7:
                this.injected2 = false;
                addOnContextAvailableListener(new ContextReadyListener(this, 11));
                return;
            case 8:
                this.injected2 = false;
                addOnContextAvailableListener(new ContextReadyListener(this, 12));
                return;
            case 9:
                this.injected2 = false;
                addOnContextAvailableListener(new ContextReadyListener(this, 13));
                return;
            default:
                this.injected2 = false;
                addOnContextAvailableListener(new ContextReadyListener(this, 2));
                return;
        }
    }

    // Runs the screen's injection only the first time it is called
    @Override
    public final void injectOnce() {
        switch (this.screenKind) {
            // Kinds 0 to 6 assign no field. The casts throw ClassCastException if the component or
            // the activity has another type, and getClass() throws NullPointerException if
            // generatedComponent() returned null.
            case 0:
                if (!this.injected2) {
                    // The flag is set before the casts, so if one of them throws, the flag stays
                    // set and a later call does not try again.
                    this.injected2 = true;
                    ExportScreenComponent component = (ExportScreenComponent) generatedComponent();
                    ExportScreen screen = (ExportScreen) this;
                    component.getClass();
                    return;
                }
                return;
            case 1:
                if (!this.injected2) {
                    this.injected2 = true;
                    FeedbackScreenComponent component = (FeedbackScreenComponent) generatedComponent();
                    FeedbackScreen screen = (FeedbackScreen) this;
                    component.getClass();
                    return;
                }
                return;
            case 2:
                if (!this.injected2) {
                    this.injected2 = true;
                    ImportExportScreenComponent component = (ImportExportScreenComponent) generatedComponent();
                    ImportExportScreen screen = (ImportExportScreen) this;
                    component.getClass();
                    return;
                }
                return;
            case 3:
                if (!this.injected2) {
                    this.injected2 = true;
                    ImportScreenComponent component = (ImportScreenComponent) generatedComponent();
                    ImportScreen screen = (ImportScreen) this;
                    component.getClass();
                    return;
                }
                return;
            case 4:
                if (!this.injected2) {
                    this.injected2 = true;
                    BackupDialogDefaults component = (BackupDialogDefaults) generatedComponent();
                    MainActivity activity = (MainActivity) this;
                    component.getClass();
                    return;
                }
                return;
            case 5:
                if (!this.injected2) {
                    this.injected2 = true;
                    OnBoardingActivityComponent component = (OnBoardingActivityComponent) generatedComponent();
                    OnBoardingActivity activity = (OnBoardingActivity) this;
                    component.getClass();
                    return;
                }
                return;
            case 6:
                if (!this.injected2) {
                    this.injected2 = true;
                    SelectLanguageActivityComponent component = (SelectLanguageActivityComponent) generatedComponent();
                    SelectLanguageActivity activity = (SelectLanguageActivity) this;
                    component.getClass();
                    return;
                }
                return;
            case 7:
                // Reads the view model from the component's singletonC provider and stores it on
                // the SplashScreen. Kind 8 and the default branch do the same for
                // FreeTrialActivity and PremiumActivity.
                if (!this.injected2) {
                    this.injected2 = true;
                    ((SplashScreen) this).billingViewModel = (BillingViewModel) ((ComponentImpl) ((SplashScreenComponent) generatedComponent())).singletonC.billingViewModelProvider.get();
                    return;
                }
                return;
            case 8:
                if (!this.injected2) {
                    this.injected2 = true;
                    ((FreeTrialActivity) this).billingViewModel = (BillingViewModel) ((ComponentImpl) ((FreeTrialActivityComponent) generatedComponent())).singletonC.billingViewModelProvider.get();
                    return;
                }
                return;
            // Covers kind 9 and any value outside 0 to 8, which are all treated as
            // PremiumActivity.
            default:
                if (!this.injected2) {
                    this.injected2 = true;
                    ((PremiumActivity) this).billingViewModel = (BillingViewModel) ((ComponentImpl) ((PremiumActivityComponent) generatedComponent())).singletonC.billingViewModelProvider.get();
                    return;
                }
                return;
        }
    }
}
