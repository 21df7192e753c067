package app.ui.adapters;

import androidx.fragment.app.F0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.M_2;

import app.account.handlers.AnimatedFragment;
import app.account.handlers.IntroFragment;
import app.account.handlers.OnboardingFragment;
import app.ui.holder.FragmentPageAdapter;

/**
 * Holds exactly three onboarding pages in a fixed order: intro, onboarding, animated.
 */
public final class OnboardingPagerAdapter extends FragmentPageAdapter {
    @Override
    public final Fragment createFragment(int position) {
        Fragment onboardingFragment;
        if (position == 0) {
            onboardingFragment = new IntroFragment();
        } else if (position == 1) {
            onboardingFragment = new OnboardingFragment();
        } else if (position == 2) {
            onboardingFragment = new AnimatedFragment();
        } else {
            throw new IllegalStateException(F0_2.i("Unexpected position ", position));
        }
        return onboardingFragment;
    }

    @Override
    public final int getItemCount() {
        // Must match the branches in createFragment. Any larger count lets the pager ask for a
        // position that throws.
        return 3;
    }

    public OnboardingPagerAdapter(M_2 host) {
        super(host);
    }
}
