/*
 * Runs the backup screen: it sets up a Hilt component for this fragment, inflates and checks its
 * layout, then fills the views and shows an ad. onAttach builds the context wrapper and requests
 * the component once, and getContext and onGetLayoutInflater hand out that wrapper. onCreateView
 * must run before onViewCreated and showNativeAd, because both read the binding it stores. The
 * native ad is shared through static fields of NativeAdManager: this fragment shows a cached ad or
 * sets a listener and starts a load, and onDestroyView destroys the shared ad.
 */
package com.example.my.project.authenticator.ui.fragments;

import ads.AdPlacement;
import app.ads.NativeAdManager;
import analytics.ScreenTracker;
import checks.HiltChecks;
import componentapi.ComponentProvider;
import components.ComponentContextWrapper;
import components.FragmentComponentHolder;
import databinding.BackupBinding;
import app.account.handlers.BackupClickListener;
import handlers.BackupComponent;
import app.account.handlers.BackupFragmentCallback;
import app.account.handlers.BackupToggleListener;
import adbinding.NativeAdBinding;
import app.totp.AdsState;
import bindings.ShimmerAdBinding;
import utils.AdUtils;
import viewmodels.ViewModelFactories;
import views.ViewLookup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import handlers.BackNavigationCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.firebase.auth.FirebaseAuth;

public final class BackupFragment extends Fragment implements ComponentProvider {
    /** Read by the click and toggle listeners before they act; it selects nothing. */
    public static int DEFAULT_INDEX = 0;
    /**
     * Null until the first attach, then created once by initializeComponentContext from the base
     * context and returned by getContext from then on.
     */
    public ComponentContextWrapper componentContext;
    /**
     * Set together with componentContext; while false, getContext returns null once the base
     * context is gone, and while true it returns the wrapper anyway.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the double-checked lock in generatedComponent never hands another thread a
     * holder that is only partly built.
     */
    public volatile FragmentComponentHolder componentManager;
    /**
     * Set in onCreateView and read by onViewCreated and showNativeAd, so neither may run before
     * the view exists.
     */
    public BackupBinding binding;
    public FirebaseAuth auth;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so the component is requested on the first attach of this
     * instance and not again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by the lock
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock: a thread that waited on the lock finds the holder
                // built by the first thread and does not build a second one.
                if (componentManager == null) {
                    componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        // Every call goes through the one holder made above.
        return componentManager.generatedComponent();
    }

    /**
     * Runs its body only while no wrapper exists, so a later attach keeps the first wrapper and
     * the first reading of the flag.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = HiltChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Puts the cached shared ad into adFrame. If no ad is cached, the frame is only made visible
     * and keeps what it already holds, such as the shimmer placeholder.
     */
    public final void showNativeAd() {
        try {
            // getLayoutInflater below needs a host, so a detached fragment returns here and
            // changes nothing.
            if (!isAdded()) return;
            FrameLayout adFrame = this.binding.adFrame;
            adFrame.setVisibility(View.VISIBLE);
            NativeAd it = NativeAdManager.nativeAd;
            if (it != null) {
                NativeAdBinding binding = NativeAdBinding.inflate(getLayoutInflater());
                NativeAdManager.populate(it, binding);
                // Old children such as the shimmer are removed only after the ad view is inflated
                // and populated, so a failure in those two steps leaves the placeholder showing.
                adFrame.removeAllViews();
                NativeAdView root = (NativeAdView) binding.rootView;
                AdUtils.attachTo(root, adFrame);
            }
        } catch (Exception e) {
            // Any exception while building or attaching the ad is printed and dropped, and the
            // rest of the screen goes on without it.
            e.printStackTrace();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached with the flag off; the flag stays false until
        // initializeComponentContext has run.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to ViewModelFactories, which chooses the factory used for this
        // fragment's view models.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Inject only once per instance
        if (!injected) {
            // Set before the request, so a second attach through either overload skips it.
            injected = true;
            ((BackupComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup first sets missingId to the view it is about to check; a failed check falls
        // out of the nested ifs to the throw with that id. Example: if the first three views exist
        // and the fourth is absent, missingId holds the fourth id and the message names it.
        View view = inflater.inflate(2131558491, container, false);
        int missingId = 2131361877;
        // This card, the card checked below and the last TextView are only required to exist; they
        // are not kept in the binding.
        if ((CardView) ViewLookup.findChildViewById(2131361877, view) != null) {
            missingId = 2131361878;
            FrameLayout adFrame = (FrameLayout) ViewLookup.findChildViewById(2131361878, view);
            if (adFrame != null) {
                missingId = 2131361979;
                if ((MaterialCardView) ViewLookup.findChildViewById(2131361979, view) != null) {
                    missingId = 2131362215;
                    ImageView gmailSwitching = (ImageView) ViewLookup.findChildViewById(2131362215, view);
                    if (gmailSwitching != null) {
                        missingId = 2131362239;
                        ImageView backButton = (ImageView) ViewLookup.findChildViewById(2131362239, view);
                        if (backButton != null) {
                            missingId = 2131362312;
                            TextView maskedEmailText = (TextView) ViewLookup.findChildViewById(2131362312, view);
                            if (maskedEmailText != null) {
                                missingId = 2131362359;
                                MaterialButton backupButton = (MaterialButton) ViewLookup.findChildViewById(2131362359, view);
                                if (backupButton != null) {
                                    missingId = 2131362845;
                                    MaterialSwitch backupSwitch = (MaterialSwitch) ViewLookup.findChildViewById(2131362845, view);
                                    if (backupSwitch != null) {
                                        missingId = 2131362935;
                                        TextView emailText = (TextView) ViewLookup.findChildViewById(2131362935, view);
                                        if (emailText != null) {
                                            missingId = 2131362967;
                                            if ((TextView) ViewLookup.findChildViewById(2131362967, view) != null) {
                                                // Assumes the layout root is a ConstraintLayout; any
                                                // other root type throws ClassCastException.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new BackupBinding(root, adFrame, gmailSwitching, backButton,
                                                        maskedEmailText, backupButton, backupSwitch, emailText);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the method throws NullPointerException
        // with the resource name instead of returning null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a ComponentContextWrapper around this inflater and fragment, so
        // views inflated through it get that wrapper as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity fragmentActivityRequireActivity = requireActivity();
        ScreenTracker.logScreen(fragmentActivityRequireActivity, "backup_screen");
        FirebaseAuth firebaseAuthInstance = FirebaseAuth.getInstance();
        this.auth = firebaseAuthInstance;
        BackupBinding binding = this.binding;
        MaterialSwitch backupSwitch = binding.backupSwitch;
        // The listener is attached before the saved state is applied below, so setChecked(true)
        // also reaches it.
        backupSwitch.setOnCheckedChangeListener(new BackupToggleListener());

        // 1. Check the persistent state
        boolean isSwitchOn = AdsState.isBackupEnabled();

        if (isSwitchOn) {
            // 2. If saved as true, set the UI to ON
            backupSwitch.setChecked(true);
        }

        BackupClickListener clickListener = new BackupClickListener(this, 0);
        binding.backupButton.setOnClickListener(clickListener);

        // The email is read twice from AdsState: raw for emailText and passed through AdUtils.mask
        // for maskedEmailText.
        String userEmail = AdsState.getUserEmail();
        this.binding.emailText.setText(userEmail);
        String masked = String.valueOf(AdUtils.mask(AdsState.getUserEmail()));
        binding.maskedEmailText.setText(masked);
        // The same listener class as the backup button, told apart by the int argument, 0 there
        // and 1 here.
        BackupClickListener clickListener1 = new BackupClickListener(this, 1);

        binding.backButton.setOnClickListener(clickListener1);
        ImageView gmailSwitching = binding.gmailSwitching;
        AdUtils.setOnSafeClick(gmailSwitching, new BackupFragmentCallback(this, 1));
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Tied to the view lifecycle owner, so the callback is removed with this view and a view
        // made again adds a single new one.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, new BackNavigationCallback(this, 9));

        Context context = requireContext();
        // No ad when offline or when isPremium is true. Example: online, not premium and no cached
        // ad puts the shimmer in, sets NativeAdManager.adLoadedListener and loads for
        // AdPlacement.BACKUP.
        if (!AdUtils.isOnline(context) || AdsState.isPremium()) {
            this.binding.adFrame.setVisibility(View.GONE);
        } else {
            this.binding.adFrame.setVisibility(View.VISIBLE);
            ShimmerAdBinding shimmerBinding = ShimmerAdBinding.inflate(getLayoutInflater());
            FrameLayout adFrame3 = this.binding.adFrame;
            adFrame3.removeAllViews();
            ShimmerFrameLayout shimmerRoot = (ShimmerFrameLayout) shimmerBinding.root;
            AdUtils.attachTo(shimmerRoot, adFrame3);
            ((ShimmerFrameLayout) shimmerBinding.root).startShimmer();
            // A cached ad is shown at once and replaces the shimmer, because showNativeAd clears
            // adFrame before attaching it.
            if (NativeAdManager.nativeAd != null) {
                showNativeAd();
            } else {
                // adLoadedListener is a static field, so it keeps only the last listener set, and
                // that listener holds this fragment.
                NativeAdManager.adLoadedListener = new BackupFragmentCallback(this, 0);
                FragmentActivity fragmentActivityRequireActivity2 = requireActivity();
                NativeAdManager.load(fragmentActivityRequireActivity2, AdPlacement.BACKUP);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The ad lives in NativeAdManager, not in this fragment. It is destroyed and cleared here,
        // so the next screen loads a fresh one instead of showing a destroyed ad.
        NativeAd adBanner = NativeAdManager.nativeAd;
        if (adBanner != null) {
            adBanner.destroy();
            NativeAdManager.nativeAd = null;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = this.componentContext;
        // Passes on the first attach because the wrapper is still null; a later attach must come
        // from the same activity as the one behind the existing wrapper.
        HiltChecks.checkState(wrapper == null || FragmentComponentHolder.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The same once-only request as in onAttach(Context); whichever overload runs first makes
        // it.
        if (!injected) {
            injected = true;
            ((BackupComponent) generatedComponent()).getClass();
        }
    }
}
