/*
 * Gives typed access to the views of the invoice phone layout. inflate builds the view tree and
 * hands its root to bind, which looks up the input layout and its phone edit text by id and wraps
 * them, with the LinearLayout root, in an immutable holder. bind can also be called on its own for
 * a tree that was inflated elsewhere. If either view cannot be found, binding stops with a
 * NullPointerException that names the id.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_invoice_phone.
 */
public final class LayoutInvoicePhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSTextInputLayout formParent;

    @NonNull
    public final CSTextInputEditText phoneNumber;

    private LayoutInvoicePhoneBinding(@NonNull LinearLayout rootView, @NonNull CSTextInputLayout formParent, @NonNull CSTextInputEditText phoneNumber) {
        this.rootView = rootView;
        this.formParent = formParent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInvoicePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInvoicePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout params.
        // The view is added by hand below, and that step needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_invoice_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInvoicePhoneBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, and a failed lookup breaks out with it still set. For
        // example, if formParent is found but phoneNumber is not, the message names phoneNumber.
        missingId: {
            id = R.id.formParent;
            CSTextInputLayout formParent = rootView.findViewById(id);
            if (formParent == null) {
                break missingId;
            }
            id = R.id.phoneNumber;
            CSTextInputEditText phoneNumber = rootView.findViewById(id);
            if (phoneNumber == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutInvoicePhoneBinding((LinearLayout) rootView, formParent, phoneNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
