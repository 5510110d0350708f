/*
 * Binds the invoice section layout. inflate builds the tree, and bind finds a FrameLayout
 * container, a TextView label and a SwitchMaterial toggle by id, in that order, and holds them
 * with the LinearLayout root. The first view not found ends binding with a NullPointerException
 * naming its id.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_payment_invoice_section.
 */
public final class LayoutPaymentInvoiceSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final SwitchMaterial toggle;

    private LayoutPaymentInvoiceSectionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull TextView label, @NonNull SwitchMaterial toggle) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentInvoiceSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentInvoiceSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only contributes layout params. The explicit add
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_payment_invoice_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentInvoiceSectionBinding bind(@NonNull View rootView) {
        // id follows the current lookup. If container resolves but label does not, the message
        // names label and toggle is never searched.
        int id;
        id = R.id.container;
        FrameLayout container = rootView.findViewById(id);
        if (container == null) {
            throw missing(rootView, id);
        }
        id = R.id.label;
        TextView label = rootView.findViewById(id);
        if (label == null) {
            throw missing(rootView, id);
        }
        id = R.id.toggle;
        // The result of findViewById is cast to the declared type. So the layout must use a
        // SwitchMaterial here, or a ClassCastException is thrown.
        SwitchMaterial toggle = rootView.findViewById(id);
        if (toggle == null) {
            throw missing(rootView, id);
        }
        return new LayoutPaymentInvoiceSectionBinding((LinearLayout) rootView, container, label, toggle);
    }

    /**
     * Produces the exception that bind throws, with the id's full resource name after the fixed
     * prefix.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
