/*
 * Binds the order detail pay layout for a caller that supplies the parent. inflate creates the
 * tree, and bind finds the pay text by id. The container field is the root view itself, so
 * payContainer and getRoot refer to one object.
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
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_order_detail_pay: the pay bar of the order detail screen; its
 * root is the container that is shown or hidden.
 */
public final class LayoutOrderDetailPayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout payContainer;

    @NonNull
    public final TextView payText;

    private LayoutOrderDetailPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout payContainer, @NonNull TextView payText) {
        this.rootView = rootView;
        this.payContainer = payContainer;
        this.payText = payText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout params. attachToParent true
        // adds the view here and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_order_detail_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailPayBinding bind(@NonNull View rootView) {
        // payText is the only view searched for. If it is missing, bind throws a
        // NullPointerException carrying its resource name.
        int id = R.id.payText;
        TextView payText = rootView.findViewById(id);
        if (payText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The included root carries the include's id, so the container is the root itself.
        LinearLayout payContainer = (LinearLayout) rootView;
        // Both root arguments are the same LinearLayout. A root of any other type fails the cast
        // with ClassCastException.
        return new LayoutOrderDetailPayBinding((LinearLayout) rootView, payContainer, payText);
    }
}
