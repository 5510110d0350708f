/*
 * Binds a warning row's icon, message text and delivery view, all under a LinearLayout root. The
 * parentless inflate passes null and false on to the three-argument form. That form inflates the
 * layout, attaches it when asked and binds it. bind checks warnIcon, warnMessage and warnText in
 * that order and throws on the first one absent.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.productdetail.views.ProductDetailDeliveryView;

/**
 * View binding of layout/content_delivery_date_warn: the date picker's same-day delivery warning row: its icon, text and message.
 */
public final class ContentDeliveryDateWarnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView warnIcon;

    @NonNull
    public final TextView warnMessage;

    /**
     * Declared as a ProductDetailDeliveryView, not a TextView, so its lookup in bind casts to that
     * class.
     */
    @NonNull
    public final ProductDetailDeliveryView warnText;

    private ContentDeliveryDateWarnBinding(@NonNull LinearLayout rootView, @NonNull ImageView warnIcon, @NonNull TextView warnMessage, @NonNull ProductDetailDeliveryView warnText) {
        this.rootView = rootView;
        this.warnIcon = warnIcon;
        this.warnMessage = warnMessage;
        this.warnText = warnText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentDeliveryDateWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentDeliveryDateWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. A true attachToParent needs a non-null parent for
        // the addView below.
        View root = inflater.inflate(R.layout.content_delivery_date_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentDeliveryDateWarnBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress so that missing can report which view was not found.
        int id;
        id = R.id.warnIcon;
        ImageView warnIcon = rootView.findViewById(id);
        if (warnIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.warnMessage;
        TextView warnMessage = rootView.findViewById(id);
        if (warnMessage == null) {
            return missing(rootView, id);
        }
        id = R.id.warnText;
        ProductDetailDeliveryView warnText = rootView.findViewById(id);
        if (warnText == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout; any other type throws ClassCastException here.
        return new ContentDeliveryDateWarnBinding((LinearLayout) rootView, warnIcon, warnMessage, warnText);
    }

    /**
     * Throws every time with the id's resource name and never returns a binding.
     */
    private static ContentDeliveryDateWarnBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
