/*
 * Runs the screen for setting the app password: three password fields, each with an eye icon that
 * switches its visibility, plus a save button and back navigation. onAttach builds the context
 * wrapper and requests the Hilt component once, and getContext and onGetLayoutInflater hand out
 * that wrapper. onCreateView requires fourteen child views and stores them in the binding, which
 * onViewCreated then uses to show the current-password field only when a password is already saved
 * and to attach the listeners.
 */
package com.example.my.project.authenticator.ui.fragments;

import analytics.ScreenTracker;
import lambdas.MultiLambda;
import checks.HiltChecks;
import componentapi.ComponentProvider;
import components.ComponentContextWrapper;
import components.FragmentComponentHolder;
import databinding.SetPasswordBinding;
import handlers.SetPasswordClickListener;
import handlers.SetPasswordComponent;
import app.totp.AdsState;
import utils.AdUtils;
import viewmodels.ViewModelFactories;
import views.ViewLookup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import handlers.BackNavigationCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.example.my.project.authenticator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SetPasswordFragment extends Fragment implements ComponentProvider {
    /**
     * Null until the first attach; then created once and returned by getContext.
     */
    public ComponentContextWrapper componentContext;
    /**
     * Set once with componentContext; while false, getContext gives null after the base context is
     * gone.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built holder to
     * every thread.
     */
    public volatile FragmentComponentHolder componentManager;
    /**
     * Set in onCreateView; onViewCreated reads it, so the view must exist first.
     */
    public SetPasswordBinding binding;
    public final Object componentManagerLock = new Object();
    /**
     * One flag for both onAttach overloads, so only the first attach requests the component.
     */
    public boolean injected = false;

    /**
     * Flips the field between two input types and swaps the eye icon to match. Any type other than
     * a visible password is switched to a visible password.
     */
    public static void togglePasswordVisibility(AppCompatEditText editText, ImageView eyeIcon) {
        // The whole input type must equal the visible-password variation for the field to be
        // hidden again; any other value, including a plain text type, is made visible.
        if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The cursor goes to the end of the current text after each switch; with ten
            // characters typed it sits at index 10.
            editText.setSelection(editText.length());
            // eye_closed marks the hidden state and show_eye the visible state.
            eyeIcon.setImageResource(R.drawable.eye_closed);
            return;
        }
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editText.setSelection(editText.length());
        eyeIcon.setImageResource(R.drawable.show_eye);
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by the lock
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock, so a thread that waited does not replace the
                // holder the first thread built.
                if (componentManager == null) {
                    componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        // Every call reaches the same holder made above.
        return componentManager.generatedComponent();
    }

    /**
     * Does nothing once a wrapper exists, so later attaches keep the first wrapper and flag.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = HiltChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and the flag is off; the flag is false until
        // initializeComponentContext sets it.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModelFactories receives the default factory and decides which factory this
        // fragment's view models use.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Inject only once per instance
        if (!injected) {
            // Flagged before the request, so any later attach through either overload skips it.
            injected = true;
            ((SetPasswordComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558497, container, false);
        // missingId is set before each lookup, so when one returns null the chain falls through to
        // the throw naming that view. Example: if the three cards and label exist but an input is
        // absent, the message names that input's id.
        int missingId = 2131362073;
        MaterialCardView confirmPasswordCard = (MaterialCardView) ViewLookup.findChildViewById(2131362073, view);
        if (confirmPasswordCard != null) {
            missingId = 2131362089;
            MaterialCardView currentPasswordCard = (MaterialCardView) ViewLookup.findChildViewById(2131362089, view);
            if (currentPasswordCard != null) {
                missingId = 2131362091;
                AppCompatTextView currentPasswordLabel = (AppCompatTextView) ViewLookup.findChildViewById(2131362091, view);
                if (currentPasswordLabel != null) {
                    missingId = 2131362155;
                    AppCompatEditText confirmPasswordInput = (AppCompatEditText) ViewLookup.findChildViewById(2131362155, view);
                    if (confirmPasswordInput != null) {
                        missingId = 2131362165;
                        AppCompatEditText currentPasswordInput = (AppCompatEditText) ViewLookup.findChildViewById(2131362165, view);
                        if (currentPasswordInput != null) {
                            missingId = 2131362166;
                            AppCompatEditText newPasswordInput = (AppCompatEditText) ViewLookup.findChildViewById(2131362166, view);
                            if (newPasswordInput != null) {
                                missingId = 2131362227;
                                ImageView confirmPasswordEye = (ImageView) ViewLookup.findChildViewById(2131362227, view);
                                if (confirmPasswordEye != null) {
                                    missingId = 2131362229;
                                    ImageView currentPasswordEye = (ImageView) ViewLookup.findChildViewById(2131362229, view);
                                    if (currentPasswordEye != null) {
                                        missingId = 2131362230;
                                        ImageView newPasswordEye = (ImageView) ViewLookup.findChildViewById(2131362230, view);
                                        if (newPasswordEye != null) {
                                            missingId = 2131362239;
                                            ImageView backButton = (ImageView) ViewLookup.findChildViewById(2131362239, view);
                                            if (backButton != null) {
                                                missingId = 2131362648;
                                                MaterialCardView newPasswordCard = (MaterialCardView) ViewLookup.findChildViewById(2131362648, view);
                                                if (newPasswordCard != null) {
                                                    missingId = 2131362747;
                                                    MaterialButton savePasswordButton = (MaterialButton) ViewLookup.findChildViewById(2131362747, view);
                                                    if (savePasswordButton != null) {
                                                        missingId = 2131362753;
                                                        TextView subtitleText = (TextView) ViewLookup.findChildViewById(2131362753, view);
                                                        if (subtitleText != null) {
                                                            missingId = 2131362971;
                                                            TextView titleText = (TextView) ViewLookup.findChildViewById(2131362971, view);
                                                            if (titleText != null) {
                                                                // The layout root must be a ConstraintLayout, or
                                                                // this cast throws ClassCastException.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                binding = new SetPasswordBinding(root, confirmPasswordCard,
                                                                        currentPasswordCard, currentPasswordLabel,
                                                                        confirmPasswordInput, currentPasswordInput,
                                                                        newPasswordInput, confirmPasswordEye,
                                                                        currentPasswordEye, newPasswordEye, backButton,
                                                                        newPasswordCard, savePasswordButton, subtitleText,
                                                                        titleText);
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
                    }
                }
            }
        }
        // Reached only when a required view is missing; onCreateView throws instead of returning
        // null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the clone get a ComponentContextWrapper around this inflater and
        // fragment as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity fragmentActivityRequireActivity = requireActivity();
        ScreenTracker.logScreen(fragmentActivityRequireActivity, "set_app_pwd_screen");
        SetPasswordBinding binding = this.binding;
        // getCurrentPassword must not return null here. An empty saved password leaves the
        // current-password field as the layout set it, and a four-character one has length 4, so
        // the field is made visible.
        if (AdsState.getCurrentPassword().length() > 0) {
            View currentPassword = binding.currentPassword;
            currentPassword.setVisibility(View.VISIBLE);
        }
        binding.backButton.setOnClickListener(new com.applovin.mediation.nativeAds.MultiClickListener(this, 11));

        ((ImageView) binding.currentPasswordToggle).setOnClickListener(new SetPasswordClickListener(this, binding, 0));
        ((ImageView) binding.newPasswordToggle).setOnClickListener(new SetPasswordClickListener(this, binding, 1));
        // The three eye icons use one listener class with the binding, told apart by the index 0,
        // 1 or 2.
        binding.confirmPasswordToggle.setOnClickListener(new SetPasswordClickListener(this, binding, 2));
        MaterialButton savePassword = binding.savePassword;
        // setOnSafeClick takes a Kotlin Function1, so the MultiLambda built from this fragment and
        // the binding is cast to that type.
        AdUtils.setOnSafeClick(savePassword, (kotlin.jvm.functions.Function1) new MultiLambda(9, this, binding));
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Tied to the view lifecycle owner, so the callback is dropped with this view and a view
        // made again adds exactly one.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, new BackNavigationCallback(this, 13));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = this.componentContext;
        // The first attach passes because no wrapper exists yet; a later one must come from the
        // activity behind the existing wrapper, or the check fails.
        HiltChecks.checkState(wrapper == null || FragmentComponentHolder.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The same once-only request as in onAttach(Context); whichever overload runs first makes
        // it.
        if (!injected) {
            injected = true;
            ((SetPasswordComponent) generatedComponent()).getClass();
        }
    }
}
