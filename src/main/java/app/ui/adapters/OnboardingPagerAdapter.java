/*
 * Supplies the three onboarding pages to a pager by position. Position 0 is an
 * OnboardingAnimationFragment, 1 is an OnboardingFragment and 2 is an AnimatedFragment.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.handlers.AnimatedFragment;
import app.account.handlers.OnboardingAnimationFragment;
import app.account.handlers.OnboardingFragment;
import app.ui.holder.FragmentPageAdapter;

public final class OnboardingPagerAdapter extends FragmentPageAdapter {
    @Override
    public final Fragment createFragment(int position) {
        Fragment onboardingFragment;
        if (position == 0) {
            onboardingFragment = new OnboardingAnimationFragment();
        } else if (position == 1) {
            onboardingFragment = new OnboardingFragment();
        } else if (position == 2) {
            onboardingFragment = new AnimatedFragment();
        } else {
            // Any position outside 0 to 2 throws, so getItemCount and these branches must change
            // together.
            throw new IllegalStateException("Unexpected position " + position);
        }
        return onboardingFragment;
    }

    @Override
    public final int getItemCount() {
        // Raising this without adding a branch makes position 3 throw IllegalStateException.
        return 3;
    }

    public OnboardingPagerAdapter(FragmentActivity host) {
        super(host);
    }
}
