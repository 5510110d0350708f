/*
 * Wraps the inflated camera permission page, keeping its root LinearLayout, the description
 * TextView and the settings MaterialButton as fields. Both inflate overloads end in bind. bind
 * looks the two children up in order and stops at the first absent one, throwing a
 * NullPointerException that carries its resource name. The root view itself is taken as the
 * LinearLayout.
 */
package com.rallemex.library.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/libraries_fragment_camera_permission: the camera's permission page: the description and the settings button.
 */
public final class LibrariesFragmentCameraPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView permissionDescription;

    @NonNull
    public final MaterialButton settings;

    private LibrariesFragmentCameraPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView permissionDescription, @NonNull MaterialButton settings) {
        this.rootView = rootView;
        this.permissionDescription = permissionDescription;
        this.settings = settings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrariesFragmentCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibrariesFragmentCameraPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built unattached so bind sees the same view whether or not it is added to
        // parent next; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.libraries_fragment_camera_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibrariesFragmentCameraPermissionBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.permissionDescription;
        TextView permissionDescription = rootView.findViewById(id);
        // This check comes first, so when both views are missing the error names
        // permissionDescription, not settings.
        if (permissionDescription == null) {
            return missing(rootView, id);
        }
        id = R.id.settings;
        MaterialButton settings = rootView.findViewById(id);
        if (settings == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the root passed in is not a LinearLayout.
        return new LibrariesFragmentCameraPermissionBinding((LinearLayout) rootView, permissionDescription, settings);
    }

    /**
     * It is typed to return the binding only so that bind can write return missing(...); it always
     * throws instead of returning.
     */
    private static LibrariesFragmentCameraPermissionBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
