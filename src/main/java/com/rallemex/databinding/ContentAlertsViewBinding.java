/*
 * Binds four alert text views, danger, info, success and warning, from a layout whose views go
 * straight into a caller-supplied parent. inflate adds the layout's views to parent and then binds
 * on parent, so the binding's root is that parent rather than a view of the layout. bind accepts
 * any View and does not cast it.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.CSTextView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_alerts_view (a merge layout: its views go into the parent given to inflate). Used by com.base.widget.CSAlertView.
 */
public final class ContentAlertsViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CSTextView danger;

    @NonNull
    public final CSTextView info;

    @NonNull
    public final CSTextView success;

    @NonNull
    public final CSTextView warning;

    private ContentAlertsViewBinding(@NonNull View rootView, @NonNull CSTextView danger, @NonNull CSTextView info, @NonNull CSTextView success, @NonNull CSTextView warning) {
        this.rootView = rootView;
        this.danger = danger;
        this.info = info;
        this.success = success;
        this.warning = warning;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentAlertsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected with NullPointerException "parent" before anything is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why bind then
        // searches from parent.
        inflater.inflate(R.layout.content_alerts_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ContentAlertsViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the view not
        // found. Only a complete set of views reaches the return inside the block.
        missingId: {
            id = R.id.danger;
            CSTextView danger = rootView.findViewById(id);
            if (danger == null) {
                break missingId;
            }
            id = R.id.info;
            CSTextView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }
            id = R.id.success;
            CSTextView success = rootView.findViewById(id);
            if (success == null) {
                break missingId;
            }
            id = R.id.warning;
            CSTextView warning = rootView.findViewById(id);
            if (warning == null) {
                break missingId;
            }
            return new ContentAlertsViewBinding(rootView, danger, info, success, warning);
        }
        // Reached only through a break; the message carries the resource name of the first id not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
