/*
 * Binds layout/fragment_guest_order_track: a LinearLayout root with two TextInputEditText fields,
 * two MaterialButtons, and an included view bound through LayoutIvrBinding. The inflate methods
 * end in bind, which checks the five ids in order. When one is absent, bind throws the
 * NullPointerException that missing builds. The included view is first found by id as a plain View
 * and then passed to LayoutIvrBinding.bind, so its inner views come through the nested binding.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_guest_order_track.
 */
public final class FragmentGardeLorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText guestEmail;

    @NonNull
    public final TextInputEditText guestOrderNo;

    @NonNull
    public final MaterialButton guestOrderCheck;

    @NonNull
    public final MaterialButton guestRegister;

    /**
     * Holds a nested binding, not a view; its root is the view found under R.id.layoutIvr.
     */
    @NonNull
    public final LayoutIvrBinding layoutIvr;

    /**
     * Private: bind calls it only once every required view and the nested binding are in hand.
     */
    private FragmentGardeLorBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText guestEmail, @NonNull TextInputEditText guestOrderNo, @NonNull MaterialButton guestOrderCheck, @NonNull MaterialButton guestRegister, @NonNull LayoutIvrBinding layoutIvr) {
        this.rootView = rootView;
        this.guestEmail = guestEmail;
        this.guestOrderNo = guestOrderNo;
        this.guestOrderCheck = guestOrderCheck;
        this.guestRegister = guestRegister;
        this.layoutIvr = layoutIvr;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGardeLorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGardeLorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout inflated here is fragment_guest_order_track. Because attach is false, the
        // root is what gets returned and bound.
        View root = inflater.inflate(R.layout.fragment_guest_order_track, parent, false);
        // A true attachToParent needs a non-null parent; otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGardeLorBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and only the first missing id is reported.
        int id;
        id = R.id.guestEmail;
        // The type is inferred from the assignment, so a view with this id of another class fails
        // with ClassCastException.
        TextInputEditText guestEmail = rootView.findViewById(id);
        if (guestEmail == null) {
            throw missing(rootView, id);
        }
        id = R.id.guestOrderNo;
        TextInputEditText guestOrderNo = rootView.findViewById(id);
        if (guestOrderNo == null) {
            throw missing(rootView, id);
        }
        id = R.id.guestOrderCheck;
        MaterialButton guestOrderCheck = rootView.findViewById(id);
        if (guestOrderCheck == null) {
            throw missing(rootView, id);
        }
        id = R.id.guestRegister;
        MaterialButton guestRegister = rootView.findViewById(id);
        if (guestRegister == null) {
            throw missing(rootView, id);
        }
        id = R.id.layoutIvr;
        // Only the presence of the id is checked here; what lies inside is left to
        // LayoutIvrBinding.bind.
        View layoutIvrView = rootView.findViewById(id);
        if (layoutIvrView == null) {
            throw missing(rootView, id);
        }
        // If the nested bind throws, this method exits with that exception and builds no binding.
        LayoutIvrBinding layoutIvr = LayoutIvrBinding.bind(layoutIvrView);
        return new FragmentGardeLorBinding((LinearLayout) rootView, guestEmail, guestOrderNo, guestOrderCheck, guestRegister, layoutIvr);
    }

    /**
     * Builds but does not throw the exception, so callers write throw missing(...) and the
     * compiler treats the branch as ending.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
