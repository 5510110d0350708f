/*
 * Binds the template tab layout, whose FrameLayout root holds a single RecyclerView. Both inflate
 * overloads inflate detached, attach on request and bind the result. bind fails through missing if
 * the RecyclerView id is absent.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/customize_template_fragment: the template tab of the canvas: the template grid.
 */
public final class CustomizeTemplateFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView customizeTemplate;

    private CustomizeTemplateFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView customizeTemplate) {
        this.rootView = rootView;
        this.customizeTemplate = customizeTemplate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizeTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizeTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, possibly null, only provides layout params here. When attachToParent is true
        // it must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.customize_template_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizeTemplateFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.customizeTemplate;
        RecyclerView customizeTemplate = rootView.findViewById(id);
        if (customizeTemplate == null) {
            return missing(rootView, id);
        }
        // The root has to be a FrameLayout; otherwise this cast throws a ClassCastException after
        // the lookup has succeeded.
        return new CustomizeTemplateFragmentBinding((FrameLayout) rootView, customizeTemplate);
    }

    /**
     * Builds the message from the id's resource name and always throws, so bind's return of its
     * result never completes.
     */
    private static CustomizeTemplateFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
