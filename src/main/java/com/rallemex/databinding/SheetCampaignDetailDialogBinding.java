/*
 * Collects the campaign detail sheet's image, detail text and shopping button under its
 * LinearLayout root. inflate inflates detached, then optionally adds the root to parent, and bind
 * does the lookups. Each lookup in bind throws straight away when it fails, building the message
 * from the id just assigned, so the error names the first missing view and later ones are not
 * looked up.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_campaign_detail_dialog: a campaign's image, its detail text and the shopping button.
 */
public final class SheetCampaignDetailDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final TextView detail;

    @NonNull
    public final MaterialButton campaignDialogBtnShopping;

    private SheetCampaignDetailDialogBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView image, @NonNull TextView detail, @NonNull MaterialButton campaignDialogBtnShopping) {
        this.rootView = rootView;
        this.image = image;
        this.detail = detail;
        this.campaignDialogBtnShopping = campaignDialogBtnShopping;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCampaignDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCampaignDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with true would return parent instead of the inflated root that bind needs, so
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.sheet_campaign_detail_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCampaignDetailDialogBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.image;
        NetworkImageView image = rootView.findViewById(id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Each step reassigns id before its lookup, so the same message expression yields the
        // right name; a missing detail, for instance, reports the detail id's resource name even
        // though image was found.
        id = R.id.detail;
        TextView detail = rootView.findViewById(id);
        if (detail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.campaignDialogBtnShopping;
        MaterialButton campaignDialogBtnShopping = rootView.findViewById(id);
        if (campaignDialogBtnShopping == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast expects a LinearLayout root; other root types throw ClassCastException here.
        return new SheetCampaignDetailDialogBinding((LinearLayout) rootView, image, detail, campaignDialogBtnShopping);
    }
}
