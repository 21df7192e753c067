/*
 * Shows a loading screen with a Lottie animation and a text view, and hooks the fragment into Hilt
 * injection. Both the context and the layout inflater are wrapped in FragmentContextWrapper, so
 * anything inflated here resolves through this fragment's component. The component is built lazily
 * under double-checked locking. Injection happens once, from whichever onAttach overload runs
 * first. onCreateView throws a NullPointerException naming the first required view that is missing
 * from the layout.
 */
package app.account.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.example.my.project.authenticator.R;

import app.views.Logger;
import app.common.CommonHelpers;
import app.components.ComponentHolder;
import app.components.FragmentContextWrapper;
import injection.ComponentManager;
import checks.ParamValidator;
import app.errors.ErrorUtils;

public final class AnimatedFragment extends Fragment implements ComponentManager {
    public FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully constructed holder
     * created on another thread.
     */
    public volatile ComponentHolder component;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, so this flag keeps the injector lookup to a
     * single call.
     */
    public boolean injected = false;
    @Override // app.componentmanager.ComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the holder exists, and the
        // inner check stops two threads that both saw null from creating two holders.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new ComponentHolder(this);
                }
            }
        }
        return component.getComponent();
    }
    public final void initComponentManager() {
        // The wrapper is created only once; later calls, including those from getContext, reuse
        // it.
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            contextReady = ErrorUtils.requiresContextWrapper(super.getContext());
        }
    }
    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CommonHelpers.createHiltFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext gives inflated views the wrapper as their context instead of the plain
        // base context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because no wrapper exists yet. A later attach fails if the
        // existing wrapper points to a different activity.
        ErrorUtils.checkState(contextWrapper == null || ComponentHolder.getContextActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            // Resolves the Hilt injector for this fragment
            ((AnimatedFragmentInjector) generatedComponent()).getClass();
        }
    }
    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context and contextReady unset, null is returned instead of building a
        // wrapper around a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentManager();
        return contextWrapper;
    }
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // Resolves the Hilt injector for this fragment
            ((AnimatedFragmentInjector) generatedComponent()).getClass();
        }
    }



    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ParamValidator.checkNotNullParameter(layoutInflater, "inflater");
        View res = layoutInflater.inflate(R.layout.fragment_animated, viewGroup, false);
        // i always holds the ID being checked, so the exception at the end names the first view
        // that was not found.
        int i = R.id.loadingAnimation;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) Logger.findView(R.id.loadingAnimation, res);
        if (lottieAnimationView != null) {
            i = R.id.txtLoading;
            // The text view is only checked for presence; no reference to it is kept.
            TextView textView = (TextView) Logger.findView(R.id.txtLoading, res);
            if (textView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) res;
                ParamValidator.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                return constraintLayout;
            }
        }
        String resourceName = res.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
