/*
 * Wraps the single TextView that forms the whole past orders info list item, so callers get it
 * back typed through getRoot. Both inflate overloads inflate the layout detached and hand the
 * result to bind, which only casts the root, so there is no child lookup that can fail.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_past_orders_info.
 */
public final class ListItemPastOrdersInfoBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;


    private ListItemPastOrdersInfoBinding(@NonNull TextView rootView) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPastOrdersInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemPastOrdersInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps the inflated root as the return value, and the view is added
        // by hand below; a null parent is therefore allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.list_item_past_orders_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPastOrdersInfoBinding bind(@NonNull View rootView) {
        int id;

        return new ListItemPastOrdersInfoBinding((TextView) rootView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
