/*
 * Binds a network image layout in one of two forms, and getRoot picks whichever root is set.
 * inflate always inflates binding_network_image and hands the result to bind. bind makes no child
 * lookups: it casts the root itself to NetworkImageView and uses the image-only constructor with
 * kind 0.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallemex.corev2.widget.NetworkImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Two layout forms: the image alone as root (image, kind), or a LinearLayout root holding the
 * image (icon) between two texts (rootView, icon, iconEnd, iconStart, variant). The fields of the
 * other form are null.
 */
public final class NetworkImageBinding implements ViewBinding {
    public final NetworkImageView image;
    public final int kind;

    public final int variant;
    public final LinearLayout rootView;
    public final NetworkImageView icon;
    public final TextView iconEnd;
    public final TextView iconStart;

    /**
     * Image-only form: all LinearLayout-form fields are null and variant is 0.
     */
    public NetworkImageBinding(NetworkImageView image, int kind) {
        this.kind = kind;
        this.image = image;
        this.variant = 0;
        this.rootView = null;
        this.icon = null;
        this.iconEnd = null;
        this.iconStart = null;
    }

    /**
     * LinearLayout form with an explicit variant. image is null and kind is forced to 0.
     */
    public NetworkImageBinding(LinearLayout rootView, NetworkImageView icon, TextView iconEnd, TextView iconStart, int variant) {
        this.image = null;
        this.kind = 0;
        this.variant = variant;
        this.rootView = rootView;
        this.icon = icon;
        this.iconEnd = iconEnd;
        this.iconStart = iconStart;
    }

    /**
     * Same form as the previous constructor, but iconEnd comes before icon and variant is fixed at
     * 0. icon and iconEnd have different types, so swapped arguments fail to compile.
     */
    public NetworkImageBinding(LinearLayout rootView, TextView iconEnd, NetworkImageView icon, TextView iconStart) {
        this.image = null;
        this.kind = 0;
        this.variant = 0;
        this.rootView = rootView;
        this.iconEnd = iconEnd;
        this.icon = icon;
        this.iconStart = iconStart;
    }

    @Override
    public final View getRoot() {
        // The LinearLayout form returns its root for every variant.
        if (this.rootView != null) {
            return this.rootView;
        }
        // With rootView null, every kind returns image, so only the null test above changes the
        // result.
        switch(this.kind) {
            case 0:
                return this.image;
            case 1:
                return this.image;
            case 2:
                return this.image;
        }
        return this.image;
    }

    @NonNull
    public static NetworkImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetworkImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.binding_network_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetworkImageBinding bind(@NonNull View rootView) {
        // Without this check, a null root would cast to null and be stored, and getRoot would then
        // return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a NetworkImageView throws ClassCastException here, including the
        // LinearLayout-form root.
        return new NetworkImageBinding((NetworkImageView) rootView, 0);
    }
}
