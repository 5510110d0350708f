/*
 * Binds the fragment_demands_detail layout: a request item view, a warning text, a chat
 * RecyclerView and an included message area that gets its own nested binding. bind looks up the
 * four views in order and throws a NullPointerException naming the first absent id. The message
 * area is bound only after its view is found. Both inflate overloads end in bind.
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
import com.base.widget.CsDemanView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_demands_detail.
 */
public final class FragmentBrareVanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CsDemanView requestItemView;

    @NonNull
    public final TextView warn;

    @NonNull
    public final RecyclerView chats;

    /**
     * A nested binding built from the view with id messageArea, not a raw view.
     */
    @NonNull
    public final LayoutMessageAreaBinding messageArea;

    private FragmentBrareVanBinding(@NonNull LinearLayout rootView, @NonNull CsDemanView requestItemView, @NonNull TextView warn, @NonNull RecyclerView chats, @NonNull LayoutMessageAreaBinding messageArea) {
        this.rootView = rootView;
        this.requestItemView = requestItemView;
        this.warn = warn;
        this.chats = chats;
        this.messageArea = messageArea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrareVanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrareVanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's root rather than parent.
        View root = inflater.inflate(R.layout.fragment_demands_detail, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrareVanBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.requestItemView;
        CsDemanView requestItemView = rootView.findViewById(id);
        if (requestItemView == null) {
            throw missing(rootView, id);
        }
        id = R.id.warn;
        TextView warn = rootView.findViewById(id);
        if (warn == null) {
            throw missing(rootView, id);
        }
        id = R.id.chats;
        RecyclerView chats = rootView.findViewById(id);
        if (chats == null) {
            throw missing(rootView, id);
        }
        id = R.id.messageArea;
        View messageAreaView = rootView.findViewById(id);
        if (messageAreaView == null) {
            throw missing(rootView, id);
        }
        // The included layout's root is handed to LayoutMessageAreaBinding.bind, and its result is
        // stored as messageArea.
        LayoutMessageAreaBinding messageArea = LayoutMessageAreaBinding.bind(messageAreaView);
        // Fails with ClassCastException unless the root is a LinearLayout.
        return new FragmentBrareVanBinding((LinearLayout) rootView, requestItemView, warn, chats, messageArea);
    }

    /**
     * Builds the exception but does not throw it. Each caller throws it, so bind's flow visibly
     * ends at a missing view.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
