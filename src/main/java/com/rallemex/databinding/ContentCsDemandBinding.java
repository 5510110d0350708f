/*
 * Binds a demand card's header, badge, order info view, button row and two buttons, all added into
 * a parent view. The only inflate adds the layout's views directly to parent and binds from
 * parent, so getRoot returns that parent. bind looks the six ids up in order and throws on the
 * first one absent, so no partly filled binding is ever built.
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
import com.base.widget.OrderBasicInfoView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_cs_demand: the demand card of CsDemanView (merged into it): header, order info, status badge and the two buttons
 */
public final class ContentCsDemandBinding implements ViewBinding {
    /**
     * A plain View with no cast: it is whatever parent the layout's views were added to.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView badge;

    @NonNull
    public final OrderBasicInfoView basicInfo;

    @NonNull
    public final LinearLayout actionButtons;

    @NonNull
    public final MaterialButton detailButton;

    @NonNull
    public final MaterialButton trackStatusButton;

    private ContentCsDemandBinding(@NonNull View rootView, @NonNull TextView header, @NonNull TextView badge, @NonNull OrderBasicInfoView basicInfo, @NonNull LinearLayout actionButtons, @NonNull MaterialButton detailButton, @NonNull MaterialButton trackStatusButton) {
        this.rootView = rootView;
        this.header = header;
        this.badge = badge;
        this.basicInfo = basicInfo;
        this.actionButtons = actionButtons;
        this.detailButton = detailButton;
        this.trackStatusButton = trackStatusButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentCsDemandBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent. As this is the only
        // overload, the layout cannot be inflated here without a parent.
        inflater.inflate(R.layout.content_cs_demand, parent);
        return bind(parent);
    }

    @NonNull
    public static ContentCsDemandBinding bind(@NonNull View rootView) {
        // The lookup order is header, badge, basicInfo, actionButtons, detailButton,
        // trackStatusButton, and id always names the current one.
        int id;
        id = R.id.header;
        TextView header = rootView.findViewById(id);
        if (header == null) {
            return missing(rootView, id);
        }
        id = R.id.badge;
        TextView badge = rootView.findViewById(id);
        if (badge == null) {
            return missing(rootView, id);
        }
        id = R.id.basicInfo;
        OrderBasicInfoView basicInfo = rootView.findViewById(id);
        if (basicInfo == null) {
            return missing(rootView, id);
        }
        id = R.id.actionButtons;
        LinearLayout actionButtons = rootView.findViewById(id);
        if (actionButtons == null) {
            return missing(rootView, id);
        }
        // The two buttons are found by their own ids anywhere under rootView; this lookup does not
        // check that they sit inside actionButtons.
        id = R.id.detailButton;
        MaterialButton detailButton = rootView.findViewById(id);
        if (detailButton == null) {
            return missing(rootView, id);
        }
        id = R.id.trackStatusButton;
        MaterialButton trackStatusButton = rootView.findViewById(id);
        if (trackStatusButton == null) {
            return missing(rootView, id);
        }
        // rootView is stored exactly as passed in, not cast to any layout class.
        return new ContentCsDemandBinding(rootView, header, badge, basicInfo, actionButtons, detailButton, trackStatusButton);
    }

    /**
     * Never returns: it throws NullPointerException carrying the resource name of id.
     */
    private static ContentCsDemandBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
