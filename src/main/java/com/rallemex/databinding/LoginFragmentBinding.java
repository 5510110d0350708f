/*
 * Finds the LoginComponent with the form id inside the login screen's NestedScrollView root and
 * holds both. Calls run from inflate, which inflates detached, optionally adds the root to parent,
 * then binds; bind fails with a NullPointerException naming the resource when form is absent.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.auth.widget.LoginComponent;

/**
 * View binding of layout/login_fragment: the views its screen looks up.
 */
public final class LoginFragmentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LoginComponent form;

    private LoginFragmentBinding(@NonNull NestedScrollView rootView, @NonNull LoginComponent form) {
        this.rootView = rootView;
        this.form = form;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.form;
        LoginComponent form = rootView.findViewById(id);
        if (form == null) {
            // missing is declared to return the binding type only so this line can return its
            // call; it always throws and never returns a value.
            return missing(rootView, id);
        }
        // The cast assumes the layout root is a NestedScrollView; the form lookup above searches
        // the whole tree under it, not just direct children.
        return new LoginFragmentBinding((NestedScrollView) rootView, form);
    }

    private static LoginFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
