/*
 * Shows a welcome screen made of a Lottie animation, a title and a description. onCreateView
 * inflates the layout, requires all three views and keeps a binding with the root and the
 * animation view. onViewCreated then chooses the animation resource from the night-mode bits of
 * the current configuration. onViewCreated needs the binding from onCreateView and throws without
 * it.
 */
package app.account.handlers;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.example.my.project.authenticator.R;

import app.views.Logger;
import checks.ParamValidator;
import app.bindings.AnimationBinding;

public final class WelcomeAnimationFragment extends Fragment {
    public AnimationBinding binding;
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ParamValidator.checkNotNullParameter(layoutInflater, "inflater");
        View res = layoutInflater.inflate(R.layout.fragment_welcome_animation, viewGroup, false);
        // i follows each lookup, so the exception names the first ID whose view is missing.
        int i = R.id.animationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) Logger.findView(R.id.animationView, res);
        if (lottieAnimationView != null) {

            i = R.id.txtDesc;
            TextView textView = (TextView) Logger.findView(R.id.txtDesc, res);
            if (textView != null) {
                i = R.id.txtTitle;
                TextView textView2 = (TextView) Logger.findView(R.id.txtTitle, res);
                if (textView2 != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) res;
                    // Only the root and the animation view are kept in the binding; the text views
                    // are not stored.
                    this.binding = new AnimationBinding(constraintLayout, lottieAnimationView, 1);
                    return constraintLayout;
                }
            }
        }
        String resourceName = res.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ParamValidator.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Pick the animation matching the current night mode
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // An undefined night mode sets no animation.
        if (nightMode != Configuration.UI_MODE_NIGHT_NO) {
            // When night mode is on, the onboarding resource is loaded.
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                AnimationBinding animationBinding = this.binding;
                if (animationBinding != null) {
                    ((LottieAnimationView) animationBinding.animationView).setAnimation(R.raw.onboarding);
                } else {
                    // Reached only if onCreateView has not set the binding; the throw null makes
                    // sure execution stops either way.
                    ParamValidator.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            // When night mode is off, the onboardingdark resource is loaded.
            AnimationBinding animationBinding2 = this.binding;
            if (animationBinding2 != null) {
                ((LottieAnimationView) animationBinding2.animationView).setAnimation(R.raw.onboardingdark);
            } else {
                ParamValidator.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
