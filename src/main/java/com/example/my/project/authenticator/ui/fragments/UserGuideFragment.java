/*
 * Builds the guide screen: onCreateView inflates the layout, looks up its list, back icon and
 * empty-data container, and stores them in a binding, and onViewCreated then fills a new adapter
 * with seven fixed guide entries (title, document URL, icon) and attaches it to the list. The
 * binding is set in onCreateView and read in onViewCreated, so the calls must come in that order.
 * A missing binding or adapter throws an uninitialized-property exception. Back taps, from the
 * icon or the system back dispatcher, go to listeners built with this fragment.
 */
package com.example.my.project.authenticator.ui.fragments;

import app.views.Logger;

import datastore.internal.DispatchLambda;

import userguides.UserGuideBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import handlers.BackNavigationCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.example.my.project.authenticator.R;
import com.example.my.project.authenticator.otp.domain.model.GuideItem;

import java.util.ArrayList;

import analytics.ScreenTracker;

import checks.ParamValidator;

import app.ui.adapters.GuideAdapter;

public final class UserGuideFragment extends Fragment {
    /**
     * Set only in onCreateView; onViewCreated throws if it is still null.
     */
    public UserGuideBinding binding;
    public GuideAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ParamValidator.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.user_guide, viewGroup, false);
        // i holds the id being looked up, so the exception below names the view that was missing;
        // for example, if the list is found but the back icon is not, i equals R.id.tvBack at the
        // throw.
        int i = R.id.rvGuide;
        RecyclerView recyclerView = (RecyclerView) Logger.findChildViewById(R.id.rvGuide, inflate);
        if (recyclerView != null) {
            i = R.id.tvBack;
            ImageView imageView = (ImageView) Logger.findChildViewById(R.id.tvBack, inflate);
            if (imageView != null) {
                i = R.id.tvEmptyData;
                LinearLayout linearLayout = (LinearLayout) Logger.findChildViewById(R.id.tvEmptyData, inflate);
                if (linearLayout != null) {
                    // Assumes the layout's root element is a ConstraintLayout; any other root type
                    // fails this cast.
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    this.binding = new UserGuideBinding(root, recyclerView, imageView, linearLayout, 7);
                    ParamValidator.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        // Reached only when one of the three child lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ParamValidator.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = requireActivity();
        ParamValidator.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Runs on every view creation, so returning to this screen from the back stack logs it
        // again.
        ScreenTracker.logScreenView(activity, "user_guide_screen");
        GuideAdapter guideAdapter = new GuideAdapter(new DispatchLambda(this, 14));
        this.adapter = guideAdapter;
        // The entries are fixed here and not loaded from storage or the network.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new GuideItem("Facebook", "https://guides.example/authenticator/assets/guide_facebook.pdf", R.drawable.guide_fb));
        arrayList.add(new GuideItem("Instagram", "https://guides.example/authenticator/assets/guide_instagram.pdf", R.drawable.guide_instagram));
        arrayList.add(new GuideItem("Tiktok", "https://guides.example/authenticator/assets/guide_tiktok.pdf", R.drawable.guide_tiktok));
        arrayList.add(new GuideItem("Google", "https://guides.example/authenticator/assets/guide_google.pdf", R.drawable.guide_google));
        arrayList.add(new GuideItem("LinkedIn", "https://guides.example/authenticator/assets/guide_linkedin.pdf", R.drawable.guide_linkind));
        arrayList.add(new GuideItem("Youtube", "https://guides.example/authenticator/assets/guide_youtube.pdf", R.drawable.guide_youtube));
        arrayList.add(new GuideItem("Dropbox", "https://guides.example/authenticator/assets/guide_dropbox.pdf", R.drawable.guide_dropbox));
        // The whole list is replaced, so a full data-set notification follows instead of per-item
        // ones.
        guideAdapter.items = arrayList;
        guideAdapter.notifyDataSetChanged();
        UserGuideBinding userGuideBinding = this.binding;
        // The helper always throws; the throw null after it only satisfies the compiler.
        if (userGuideBinding == null) {
            ParamValidator.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) userGuideBinding.recyclerView;
        GuideAdapter guideAdapter2 = this.adapter;
        if (guideAdapter2 == null) {
            ParamValidator.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(guideAdapter2);
        UserGuideBinding userGuideBinding2 = this.binding;
        if (userGuideBinding2 == null) {
            ParamValidator.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userGuideBinding2.backButton.setOnClickListener(new com.applovin.mediation.nativeAds.MultiClickListener(this, 13));
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        ParamValidator.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Registering with the view lifecycle owner removes the callback when the view is
        // destroyed, so a recreated view does not stack a second callback.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, new BackNavigationCallback(this, 16));
    }
}
