/*
 * Fragment base that routes its context and layout inflater through FragmentContextWrapper and
 * creates its component holder on first use. Either onAttach overload builds the context wrapper
 * and, once per instance, looks up the component; getContext then returns the wrapper instead of
 * the raw context. The injected flag keeps that lookup from repeating when both onAttach overloads
 * run.
 */
package app.account.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.my.project.authenticator.ui.fragments.QRScannerScreen;

import injection.ComponentManager;
import app.common.CommonHelpers;
import app.components.ComponentHolder;
import app.components.FragmentContextWrapper;
import app.errors.ErrorUtils;

/**
 * Base fragment that wraps its context and layout inflater in FragmentContextWrapper and builds its
 * component lazily.
 */
public abstract class InjectableFragment extends Fragment implements ComponentManager {
    /**
     * Volatile so that a holder built under the lock on one thread is seen fully built by readers
     * outside the lock.
     */
    public volatile ComponentHolder componentManager;
    /**
     * Set only when the wrapper is first created; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean contextReady;
    /**
     * Created once by ensureContextWrapper and reused; onAttach(Activity) checks it against the
     * new activity.
     */
    public FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked locking: the unlocked read skips the lock once the holder exists, and the
     * second read inside the lock stops two threads from each building a holder.
     */
    @Override // app.di.ComponentManager
    public final Object getComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentHolder(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            // The flag is read from the same base context the wrapper was just built on.
            this.contextReady = ErrorUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, or after detach with the flag unset, this returns null like the
        // superclass would rather than building a wrapper around a null context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * The superclass factory is passed along with this fragment to
     * CommonHelpers.createViewModelFactory, and its result replaces the default.
     */
    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CommonHelpers.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is made before the component lookup below, so the component is requested
        // with the wrapped context already in place.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Only checks the component and screen types; nothing is injected
            ScreenComponent component = (ScreenComponent) getComponent();
            QRScannerScreen screen = (QRScannerScreen) this;
            component.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater with a new wrapper built on that inflater, so views
        // inflated for this fragment get the wrapped context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because no wrapper exists yet; a later attach passes only when
        // the existing wrapper resolves to this same activity.
        ErrorUtils.checkState(contextWrapper == null || ComponentHolder.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Only checks the component and screen types; nothing is injected
            ScreenComponent component = (ScreenComponent) getComponent();
            QRScannerScreen screen = (QRScannerScreen) this;
            component.getClass();
        }
    }
}
