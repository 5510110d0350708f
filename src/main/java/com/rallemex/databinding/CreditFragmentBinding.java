/*
 * Binds the credit fragment layout, exposing a RecyclerView and an EditText under a FrameLayout
 * root. bind looks up secondary first and creditInput second, so when both are missing the
 * reported id is secondary. missing turns the id into its resource name and throws.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import android.widget.EditText;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/credit_fragment: the views its screen looks up.
 */
public final class CreditFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView secondary;

    @NonNull
    public final EditText creditInput;

    private CreditFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView secondary, @NonNull EditText creditInput) {
        this.rootView = rootView;
        this.secondary = secondary;
        this.creditInput = creditInput;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches on its own. Attaching happens in the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.credit_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.secondary;
        RecyclerView secondary = rootView.findViewById(id);
        if (secondary == null) {
            return missing(rootView, id);
        }
        id = R.id.creditInput;
        EditText creditInput = rootView.findViewById(id);
        if (creditInput == null) {
            return missing(rootView, id);
        }
        // The root is cast to FrameLayout, so binding a view of another type ends in a
        // ClassCastException rather than the missing-view error.
        return new CreditFragmentBinding((FrameLayout) rootView, secondary, creditInput);
    }

    /**
     * Declared with the binding as its return type only so that callers can return its result; it
     * always throws instead of returning.
     */
    private static CreditFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
