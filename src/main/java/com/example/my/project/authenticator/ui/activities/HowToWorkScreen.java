/*
 * Shows a paged walkthrough screen. It inflates and checks its layout, logs the screen view, fills
 * an ad slot with a native ad when ads are allowed and the user is not premium, requests an
 * interstitial, and sets up a four-page ViewPager2 with a page-change callback that receives the
 * binding and two resolved colors. The native ad lives in the static NativeAdManager.nativeAd,
 * which other code shares. onCreate shows it at once when one is cached, or registers a callback
 * and starts a load, and onDestroy destroys and clears it. A shimmer placeholder fills the ad
 * frame until showNativeAd swaps in the ad view.
 */
package com.example.my.project.authenticator.ui.activities;

import java.util.Arrays;

import app.account.handlers.HiltInjectedFragment;
import app.account.handlers.OnboardingAnimationFragment;
import app.account.handlers.ThemeAnimationFragment;
import app.account.handlers.WelcomeAnimationFragment;
import dialog.DialogClickListener;
import screens.ColorPageChangeCallback;
import app.screens.ComponentBaseActivity;
import app.screens.HowToWorkAdCallback;
import app.totp.AdsState;
import app.ui.adapters.TabsPagerAdapter;

import app.views.Logger;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import handlers.BackNavigationCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.example.my.project.authenticator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ads.AdPlacement;

import androidx.core.content.ContextCompat;

import bindings.ShimmerAdBinding;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdUtilsKt;
import app.ads.NativeAdManager;

import databinding.HowToWorkBinding;

import utils.AdUtils;

import analytics.ScreenTracker;

import adbinding.NativeAdBinding;

public final class HowToWorkScreen extends ComponentBaseActivity {

    /**
     * Assigned by bindViews in onCreate; every later use assumes it is non-null.
     */
    public HowToWorkBinding binding;
    public ViewPager2 viewPager;

    /**
     * onCreate requests an interstitial only while this is still null.
     */
    public InterstitialAd interstitialAd;

    /**
     * Gives the three cards passed in the same background color; a caller recolors the remaining
     * card separately.
     */
    public static final void setIndicatorColors(HowToWorkScreen screen, MaterialCardView first,
            MaterialCardView second, MaterialCardView third, int color) {
        first.setBackgroundColor(color);
        second.setBackgroundColor(color);
        third.setBackgroundColor(color);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything reads binding, which includes the viewPager assignment just
        // below.
        bindViews();
        ScreenTracker.logScreen(this, "how_it_works_screen");

        viewPager = (ViewPager2) binding.viewPager;

        // The ad frame is shown only when both checks pass; otherwise it is set to GONE and no
        // native ad is requested.
        if (AdUtils.isAdAllowed(this)
                && !AdsState.isPremium()) {

            binding.adFrame.setVisibility(View.VISIBLE);

            // The frame is cleared first so the shimmer placeholder is its only child, then the
            // shimmer is started; showNativeAd later clears the frame again to replace it.
            ShimmerAdBinding shimmerSmallBinding =
                    ShimmerAdBinding.inflate(getLayoutInflater());

            ((FrameLayout) binding.adFrame).removeAllViews();

            AdUtils.attachView(
                    (ShimmerFrameLayout) shimmerSmallBinding.root,
                    (FrameLayout) binding.adFrame
            );

            ((ShimmerFrameLayout) shimmerSmallBinding.root).startShimmer();

            // A native ad already cached by an earlier load is shown at once. Otherwise the static
            // callback is replaced with one for this screen before the load starts.
            if (NativeAdManager.nativeAd != null) {
                showNativeAd();
            } else {

                NativeAdManager.adLoadedCallback =
                        new HowToWorkAdCallback(this, 0);

                NativeAdManager.loadNativeAd(
                        this,
                        AdPlacement.nativePlacement
                );
            }

        } else {
            binding.adFrame.setVisibility(View.GONE);
        }

        if (interstitialAd == null) {

            // Three HowToWorkAdCallback objects are given the tags 1 and 2, and the static load
            // callback above uses 0, so each shares one class told apart by that number.
            AdUtilsKt.loadInterstitial(
                    this,
                    AdPlacement.interstitialPlacement,
                    new HowToWorkAdCallback(this, 1),
                    new HowToWorkAdCallback(this, 2)
            );
        }

        // The fragments are handed to the adapter in this order.
        Fragment[] fragments = {
                new HiltInjectedFragment(),
                new ThemeAnimationFragment(),
                new WelcomeAnimationFragment(),
                new OnboardingAnimationFragment()
        };
        ArrayList<Fragment> fragmentsList = new ArrayList<>(Arrays.asList(fragments));
        TabsPagerAdapter viewpagerAdapter = new TabsPagerAdapter(this, fragmentsList);

        // Assign the viewpager adapter to the view pager object
        viewPager.setAdapter(viewpagerAdapter);
        // Both colors are resolved once here and handed to the page-change callback, so it does
        // not look them up on every page change.
        int color1 = ContextCompat.getColor(this, R.color.backgroundColor);
        int color2 = ContextCompat.getColor(this, R.color.deactiveColor);
        ((ViewPager2) binding.viewPager).registerOnPageChangeCallback(new ColorPageChangeCallback(binding, this, color1, color2));

        // The back and next buttons and the back-press callback each get a listener object told
        // apart by the integer passed as it stands.
        binding.backButton.setOnClickListener(new com.applovin.mediation.nativeAds.MultiClickListener(this, 3));
        binding.nextButton.setOnClickListener(new DialogClickListener(5, binding, this));

        getOnBackPressedDispatcher().addCallback(this, new BackNavigationCallback(this, 2));

    }

    // Inflates the layout and binds its views; throws if a required view is missing
    private void bindViews() {
        // Inflated with no parent, so the root is not attached until setContentView runs after
        // every required view is found.
        View root = getLayoutInflater().inflate(R.layout.activity_how_to_work, null, false);
        // missingId always holds the ID currently being looked up, so a failure names the first
        // absent view; for example, if adCard is found but adFrame is not, the exception names the
        // adFrame resource.
        int missingId = R.id.adCard;
        CardView cardView = (CardView) Logger.findChildViewById(R.id.adCard, root);
        if (cardView != null) {
            missingId = R.id.adFrame;
            FrameLayout adFrame = (FrameLayout) Logger.findChildViewById(R.id.adFrame, root);
            if (adFrame != null) {
                missingId = R.id.backButton;
                ImageView imageView1 = (ImageView) Logger.findChildViewById(R.id.backButton, root);
                if (imageView1 != null) {
                    missingId = R.id.skipButton;
                    ImageView imageView2 = (ImageView) Logger.findChildViewById(R.id.skipButton, root);
                    if (imageView2 != null) {
                        missingId = R.id.indicatorLayout;
                        LinearLayoutCompat linearLayout = (LinearLayoutCompat) Logger.findChildViewById(R.id.indicatorLayout, root);
                        if (linearLayout != null) {
                            // The same ConstraintLayout is passed to the binding twice, as its
                            // root and as a second layout field.
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            missingId = R.id.materialCard1;
                            MaterialCardView materialCard1 = (MaterialCardView) Logger.findChildViewById(R.id.materialCard1, root);
                            if (materialCard1 != null) {
                                missingId = R.id.materialCard2;
                                MaterialCardView materialCard2 = (MaterialCardView) Logger.findChildViewById(R.id.materialCard2, root);
                                if (materialCard2 != null) {
                                    missingId = R.id.materialCard3;
                                    MaterialCardView materialCard3 = (MaterialCardView) Logger.findChildViewById(R.id.materialCard3, root);
                                    if (materialCard3 != null) {
                                        missingId = R.id.materialCard4;
                                        MaterialCardView materialCard4 = (MaterialCardView) Logger.findChildViewById(R.id.materialCard4, root);
                                        if (materialCard4 != null) {
                                            missingId = R.id.nextButton;
                                            MaterialButton button = (MaterialButton) Logger.findChildViewById(R.id.nextButton, root);
                                            if (button != null) {
                                                missingId = R.id.viewPager;
                                                ViewPager2 pager = (ViewPager2) Logger.findChildViewById(R.id.viewPager, root);
                                                if (pager != null) {
                                                    binding = new HowToWorkBinding(rootLayout, cardView, adFrame,
                                                            imageView1, imageView2, linearLayout, rootLayout,
                                                            materialCard1, materialCard2, materialCard3,
                                                            materialCard4, button, pager);
                                                    // The content view is set only when every lookup
                                                    // succeeds; any missing view throws before reaching
                                                    // here.
                                                    setContentView(rootLayout);
                                                    return;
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
        // Turns the ID into its resource name so the exception message says which view is absent
        // from the layout.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the cached native ad in the ad frame; if none is cached, it only makes the frame
     * visible. Any exception is printed and swallowed, so a failing ad does not crash the screen.
     */
    public final void showNativeAd() {

        View adFrame = binding.adFrame;

        try {
            adFrame.setVisibility(View.VISIBLE);

            NativeAd nativeAd = NativeAdManager.nativeAd;
            if (nativeAd != null) {
                NativeAdBinding nativeAdBinding =
                        NativeAdBinding.inflate(getLayoutInflater());

                // The ad is filled into its view before the frame is cleared, so the shimmer is
                // removed only once the ad view is ready to attach.
                NativeAdManager.populateNativeAd(nativeAd, nativeAdBinding);
                ((FrameLayout) adFrame).removeAllViews();
                AdUtils.attachView(
                        (NativeAdView) nativeAdBinding.root,
                        (FrameLayout) adFrame
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The ad is static and shared, so it is destroyed and cleared here. A later onCreate then
        // takes the load path and does not try to show a destroyed ad.
        if (NativeAdManager.nativeAd != null) {
            NativeAdManager.nativeAd.destroy();
        }

        NativeAdManager.nativeAd = null;
    }
}
