/*
 * Binds the forgot-password sheet, the email field and the send button under a LinearLayout root.
 * inflate builds R.layout.sheet_forgot_password and calls bind. bind checks email, then send, and
 * routes any absent view to missing, which throws.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_forgot_password: the views its screen looks up.
 */
public final class SheetForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSTextInputEditText email;

    @NonNull
    public final Button send;

    /**
     * Private; bind calls it only once both views are found.
     */
    private SheetForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull CSTextInputEditText email, @NonNull Button send) {
        this.rootView = rootView;
        this.email = email;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here; attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetForgotPasswordBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.email;
        CSTextInputEditText email = rootView.findViewById(id);
        if (email == null) {
            return missing(rootView, id);
        }
        // Reached only after email was found, so a layout missing both views reports email.
        id = R.id.send;
        Button send = rootView.findViewById(id);
        if (send == null) {
            return missing(rootView, id);
        }
        return new SheetForgotPasswordBinding((LinearLayout) rootView, email, send);
    }

    /**
     * Typed to return the binding so that bind can return its call. It never returns normally and
     * always throws NullPointerException with a name such as package:id/send.
     */
    private static SheetForgotPasswordBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
