/*
 * Binds the icon, title, subtitle and switch of a row layout whose views are added into a given
 * parent. inflate attaches the layout's views to parent and binds on parent, so parent becomes the
 * root. bind finds each id in turn and throws on the first one absent.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_cs_switch_material: the switch row of CSSwitchMaterial (merged into it): icon, title, subtitle and the switch
 */
public final class ContentCsSwitchMaterialBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final SwitchMaterial switchMaterial;

    private ContentCsSwitchMaterialBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull SwitchMaterial switchMaterial) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.switchMaterial = switchMaterial;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentCsSwitchMaterialBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflated views are attached to parent, which is why bind then searches from parent.
        inflater.inflate(R.layout.content_cs_switch_material, parent);
        return bind(parent);
    }

    @NonNull
    public static ContentCsSwitchMaterialBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.icon;
        ImageView icon = rootView.findViewById(id);
        if (icon == null) {
            return missing(rootView, id);
        }
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            return missing(rootView, id);
        }
        id = R.id.subtitle;
        TextView subtitle = rootView.findViewById(id);
        if (subtitle == null) {
            return missing(rootView, id);
        }
        id = R.id.switchMaterial;
        // Unlike the three lookups above, this one searches only rootView's children and their
        // descendants, not rootView itself. It yields null when rootView is not a ViewGroup, and
        // either kind of null ends in missing.
        SwitchMaterial switchMaterial = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (switchMaterial == null) {
            return missing(rootView, id);
        }
        // The root is kept as passed in, with no cast.
        return new ContentCsSwitchMaterialBinding(rootView, icon, title, subtitle, switchMaterial);
    }

    /**
     * Always throws, naming the id's resource. The return type only lets bind write return
     * missing(...).
     */
    private static ContentCsSwitchMaterialBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
