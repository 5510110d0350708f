/*
 * Binds the fragment_campaigns layout, a FrameLayout holding a LinearLayout empty state and a
 * RecyclerView of campaigns. bind resolves campaignNoData before campaignsRv. It throws a
 * NullPointerException with the resource name of the first absent id, built inline rather than
 * through a helper. Both inflate overloads finish in bind.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_campaigns: the campaigns list and its empty state.
 */
public final class FragmentCampaignsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout campaignNoData;

    @NonNull
    public final RecyclerView campaignsRv;

    private FragmentCampaignsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout campaignNoData, @NonNull RecyclerView campaignsRv) {
        this.rootView = rootView;
        this.campaignNoData = campaignNoData;
        this.campaignsRv = campaignsRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCampaignsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the layout's own root comes back for bind; parent only
        // shapes layout params.
        View root = inflater.inflate(R.layout.fragment_campaigns, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCampaignsBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is reused so the throw reports whichever lookup just failed.
        id = R.id.campaignNoData;
        LinearLayout campaignNoData = rootView.findViewById(id);
        if (campaignNoData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.campaignsRv;
        RecyclerView campaignsRv = rootView.findViewById(id);
        if (campaignsRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root has to be a FrameLayout for this cast to succeed.
        return new FragmentCampaignsBinding((FrameLayout) rootView, campaignNoData, campaignsRv);
    }
}
