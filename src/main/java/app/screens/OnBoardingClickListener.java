/*
 * Drives the onboarding pager's buttons by action code. Action 0 moves the ViewPager2 from page 0
 * to 1 and from 1 to 2, and on page 2 it completes onboarding. Any other action completes
 * onboarding straight away. Completion adds three categories through the view model, writes
 * FirstTime as false to AdsState.sharedPreferences, and finishes the activity. After the last page
 * it opens FreeTrialActivity with isFirstTime, and otherwise MainActivity with a fade.
 */
package app.screens;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.data.db.CategoryRow;
import checks.ParamValidator;
import com.example.my.project.authenticator.ui.activities.MainActivity;
import com.example.my.project.authenticator.ui.activities.OnBoardingActivity;
import com.example.my.project.authenticator.ui.activities.iap.FreeTrialActivity;
import bindings.OnBoardingBinding;
import app.totp.AdsState;

public final class OnBoardingClickListener implements View.OnClickListener {
    public final int action;
    public final OnBoardingActivity type;

    public OnBoardingClickListener(OnBoardingActivity onBoardingActivity, int i) {
        this.action = i;
        this.type = onBoardingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OnBoardingActivity activity = this.type;
                ParamValidator.checkParameter(activity, "this$0");
                OnBoardingBinding binding = activity.binding;
                // The binding is checked first because the current page is read from it. Each
                // branch below reads the field again and repeats the check.
                if (binding == null) {
                    ParamValidator.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 viewPager2 = binding.viewPager;
                int currentItem2 = viewPager2.getCurrentItem();
                // Pages 0 and 1 both advance by one. From page 0 the code at the end of this case
                // runs, and from page 1 the block just below. For example, page 1 becomes 2, so
                // the next tap completes onboarding.
                if (currentItem2 != 0) {
                    if (currentItem2 != 1) {
                        // Last page: seed the default categories and leave onboarding
                        if (currentItem2 == 2) {
                            CategoryRow defaultCategory = new CategoryRow(0, "Default");
                            activity.getViewModel().addCategory(defaultCategory);
                            CategoryRow officeCategory = new CategoryRow(0, "Office");
                            activity.getViewModel().addCategory(officeCategory);
                            CategoryRow familyCategory = new CategoryRow(0, "Family");
                            activity.getViewModel().addCategory(familyCategory);
                            SharedPreferences sharedPreferences = AdsState.sharedPreferences;
                            if (sharedPreferences != null) {
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                // FirstTime is written as false before leaving, to mark onboarding
                                // as done. apply() saves in the background, so the next screen
                                // starts without waiting for the disk write.
                                edit.putBoolean("FirstTime", false);
                                edit.apply();
                                Intent intent = new Intent(activity, FreeTrialActivity.class);
                                // isFirstTime is set only on this path. The other completion path
                                // opens MainActivity without any extra.
                                intent.putExtra("isFirstTime", true);
                                activity.startActivity(intent);
                                // Calling finish() after startActivity removes onboarding from the
                                // back stack, so Back from the next screen does not return here.
                                activity.finish();
                                return;
                            }
                            // Reached only when AdsState.sharedPreferences was never
                            // assigned. The call always throws.
                            ParamValidator.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                        // A page index above 2 makes the click do nothing.
                        return;
                    }
                    OnBoardingBinding binding2 = activity.binding;
                    if (binding2 != null) {
                        ViewPager2 viewPager22 = binding2.viewPager;
                        viewPager22.setCurrentItem(viewPager22.getCurrentItem() + 1);
                        return;
                    } else {
                        ParamValidator.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                OnBoardingBinding binding3 = activity.binding;
                if (binding3 != null) {
                    ViewPager2 viewPager23 = binding3.viewPager;
                    viewPager23.setCurrentItem(viewPager23.getCurrentItem() + 1);
                    return;
                } else {
                    ParamValidator.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Every action other than 0 repeats the completion steps without checking the current
            // page. It goes to MainActivity instead of FreeTrialActivity, using the same fade pair
            // as the other screens.
            default:
                OnBoardingActivity activity2 = this.type;
                ParamValidator.checkParameter(activity2, "this$0");
                CategoryRow defaultCategory2 = new CategoryRow(0, "Default");
                activity2.getViewModel().addCategory(defaultCategory2);
                CategoryRow officeCategory2 = new CategoryRow(0, "Office");
                activity2.getViewModel().addCategory(officeCategory2);
                CategoryRow familyCategory2 = new CategoryRow(0, "Family");
                activity2.getViewModel().addCategory(familyCategory2);
                SharedPreferences sharedPreferences2 = AdsState.sharedPreferences;
                if (sharedPreferences2 != null) {
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                    edit2.putBoolean("FirstTime", false);
                    edit2.apply();
                    Bundle options = ActivityOptions.makeCustomAnimation(activity2, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                    Intent intent2 = new Intent(activity2, MainActivity.class);
                    activity2.startActivity(intent2, options);
                    activity2.finish();
                    return;
                }
                // The categories have already been added by the time this point is reached.
                ParamValidator.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
        }
    }
}
