/*
 * Shows the document at a url argument inside the Google Docs embedded viewer, loaded into a
 * WebView. onCreateView checks and binds the views, onViewCreated reads the url, configures the
 * WebView, loads the page and wires back navigation, and onPause, onResume and onDestroyView pass
 * those events on to the same WebView. All of them read the binding field, so they rely on
 * onCreateView having stored it first.
 */
package com.example.my.project.authenticator.ui.fragments;

import handlers.GuideDetailsArgsParser;
import app.account.handlers.WebProgressClient;
import handlers.GuideWebViewClient;
import viewholders.GuideDetailsBinding;
import views.ViewLookup;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import handlers.BackNavigationCallback;
import androidx.lifecycle.LifecycleOwner;

import com.example.my.project.authenticator.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class GuideDetailsFragment extends Fragment {
    /**
     * Replaced on each onCreateView; every other method reaches the WebView through it.
     */
    public GuideDetailsBinding binding;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_details, container, false);
        // missingId follows the lookups, so the exception names the first absent view. Example: if
        // backButton and progressIndicator exist but topBar does not, the chain falls through with
        // missingId equal to R.id.topBar.
        int missingId = R.id.backButton;
        ImageView backButton = (ImageView) ViewLookup.findChildViewById(R.id.backButton, view);
        if (backButton != null) {
            missingId = R.id.progressIndicator;
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewLookup.findChildViewById(R.id.progressIndicator, view);
            if (progressIndicator != null) {
                missingId = R.id.topBar;
                LinearLayout contentLayout = (LinearLayout) ViewLookup.findChildViewById(R.id.topBar, view);
                if (contentLayout != null) {
                    missingId = R.id.webView;
                    WebView webView = (WebView) ViewLookup.findChildViewById(R.id.webView, view);
                    if (webView != null) {
                        // Assumes the layout root is a ConstraintLayout; any other root throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new GuideDetailsBinding(root, backButton, progressIndicator, contentLayout, webView, 4);
                        return root;
                    }
                }
            }
        }
        // Reached only when a required view is missing, so onCreateView throws rather than
        // returning null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        GuideDetailsBinding guideDetailsBinding = this.binding;
        // WebView.onPause pauses the processing it can while the fragment is not in the
        // foreground; onResume below undoes it.
        guideDetailsBinding.webView.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        GuideDetailsBinding guideDetailsBinding = this.binding;
        guideDetailsBinding.webView.onResume();
    }

    /**
     * Uses the binding kept from onCreateView. The WebView is released with the view it stands in,
     * so a view made again on a return from the back stack leaves no earlier WebView behind.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        GuideDetailsBinding guideDetailsBinding = this.binding;
        guideDetailsBinding.webView.destroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String url = null;
        if (arguments != null) {
            // url stays null when the fragment got no arguments.
            url = GuideDetailsArgsParser.fromBundle(arguments).url;
        }
        Log.d("GuideDetails", "onViewCreated: url= " + url);
        // The target url is encoded as one value of the embedded viewer's query.
        String viewerUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
        GuideDetailsBinding guideDetailsBinding = this.binding;
        guideDetailsBinding.webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_DEFAULT uses cached resources while they are valid and loads from the network
        // otherwise.
        guideDetailsBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        guideDetailsBinding.webView.setWebViewClient(new GuideWebViewClient());
        // The chrome client gets the whole binding, so it can reach views beside the WebView.
        guideDetailsBinding.webView.setWebChromeClient(new WebProgressClient(guideDetailsBinding));
        // Only Resources.NotFoundException is caught and logged, so the back button and back
        // callback below are still set up; any other exception propagates.
        try {
            guideDetailsBinding.webView.loadUrl(viewerUrl);
        } catch (Resources.NotFoundException exception) {
            Log.w("WebView", "WebView resource error: " + exception.getMessage());
        }
        GuideDetailsBinding guideDetailsBinding2 = this.binding;
        guideDetailsBinding2.backButton.setOnClickListener(new com.applovin.mediation.nativeAds.MultiClickListener(this, 9));
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Registered against the view lifecycle owner, so each view made again adds one callback
        // and the old one goes with the old view.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, new BackNavigationCallback(this, 10));
    }
}
