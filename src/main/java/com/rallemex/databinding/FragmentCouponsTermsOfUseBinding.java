/*
 * Wraps the inflated terms-of-use layout, whose root must be a NestedScrollView, and holds its one
 * required TextView. Callers either use an inflate method, both of which end in bind, or pass an
 * already inflated view straight to bind. bind looks the text view up by id and, if it is absent,
 * stops with a NullPointerException that names the missing resource, so a finished binding never
 * holds a null view.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_coupons_terms_of_use: the views its screen looks up.
 */
public final class FragmentCouponsTermsOfUseBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView terms;

    /**
     * Private, so instances come only from bind, and only after the lookup has succeeded.
     */
    private FragmentCouponsTermsOfUseBinding(@NonNull NestedScrollView rootView, @NonNull TextView terms) {
        this.rootView = rootView;
        this.terms = terms;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponsTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponsTermsOfUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout root and not
        // the parent; the parent still supplies layout params. When attachToParent is true, parent
        // must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_coupons_terms_of_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponsTermsOfUseBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.terms;
        TextView terms = rootView.findViewById(id);
        if (terms == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the view handed to bind is not a NestedScrollView.
        return new FragmentCouponsTermsOfUseBinding((NestedScrollView) rootView, terms);
    }

    /**
     * Always throws, so it never returns; the declared return type only lets bind end its branch
     * with return. getResourceName turns the int id into a "package:type/name" string for the
     * message.
     */
    private static FragmentCouponsTermsOfUseBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
