/*
 * Binds sheet_productdetail_campaigns: an info TextView and the RecyclerView found by R.id.rv
 * under a LinearLayout root. The inflate overloads inflate unattached, attach on request, and call
 * bind. bind checks both IDs in a labeled block and throws once for whichever is absent first.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_productdetail_campaigns: the product's campaigns sheet: its info line and campaign list.
 */
public final class SheetProductdetailCampaignsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView info;

    @NonNull
    public final RecyclerView rv;

    private SheetProductdetailCampaignsBinding(@NonNull LinearLayout rootView, @NonNull TextView info, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.info = info;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetProductdetailCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static SheetProductdetailCampaignsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_productdetail_campaigns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetProductdetailCampaignsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the block with id left at the failing ID. The code after
        // the block runs only on that path, since success returns from inside.
        missingId: {
            id = R.id.info;
            TextView info = rootView.findViewById(id);
            if (info == null) {
                // If info is absent, R.id.rv is never looked up and only info is reported.
                break missingId;
            }
            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }
            // Requires the layout root to be a LinearLayout, or the cast throws
            // ClassCastException.
            return new SheetProductdetailCampaignsBinding((LinearLayout) rootView, info, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
