/*
 * Binds the register screen, whose root is a NestedScrollView, to its NetworkImageView and
 * RegisterComponent form. bind looks up both by id and, on the first absent one, calls missing,
 * which throws a NullPointerException naming the id. inflate routes through bind the same way.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.auth.widget.RegisterComponent;

/**
 * View binding of layout/fragment_register: the views its screen looks up.
 */
public final class FragmentRegisterBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final NetworkImageView registerGamificationImage;

    @NonNull
    public final RegisterComponent form;

    private FragmentRegisterBinding(@NonNull NestedScrollView rootView, @NonNull NetworkImageView registerGamificationImage, @NonNull RegisterComponent form) {
        this.rootView = rootView;
        this.registerGamificationImage = registerGamificationImage;
        this.form = form;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to parent by hand when asked; that path
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.registerGamificationImage;
        NetworkImageView registerGamificationImage = rootView.findViewById(id);
        if (registerGamificationImage == null) {
            // missing always throws, so this return never completes. Its FragmentRegisterBinding
            // return type only lets the branch be written as a return.
            return missing(rootView, id);
        }
        id = R.id.form;
        RegisterComponent form = rootView.findViewById(id);
        if (form == null) {
            return missing(rootView, id);
        }
        // Reached only when both lookups succeeded, so both fields are non-null.
        return new FragmentRegisterBinding((NestedScrollView) rootView, registerGamificationImage, form);
    }

    /**
     * Resolves the id's full resource name and then throws, so it never returns normally despite
     * its declared type.
     */
    private static FragmentRegisterBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
