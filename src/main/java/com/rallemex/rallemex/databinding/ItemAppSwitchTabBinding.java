/*
 * Binds one tab of the app switch tab layout: a FrameLayout root holding the NetworkImageView
 * image. inflate builds the tab and passes it to bind. bind requires the image child and throws
 * through missing when it is absent.
 */
package com.rallemex.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/item_app_switch_tab: one tab of AppSwitchTabLayout: its image
 */
public final class ItemAppSwitchTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NetworkImageView image;

    private ItemAppSwitchTabBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppSwitchTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppSwitchTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching happens once, through addView.
        View root = inflater.inflate(R.layout.item_app_switch_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppSwitchTabBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.image;
        NetworkImageView image = rootView.findViewById(id);
        if (image == null) {
            // missing never returns normally, and the return only satisfies the compiler's flow
            // check.
            return missing(rootView, id);
        }
        // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ItemAppSwitchTabBinding((FrameLayout) rootView, image);
    }

    private static ItemAppSwitchTabBinding missing(View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/entry name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
