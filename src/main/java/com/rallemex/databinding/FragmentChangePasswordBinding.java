/*
 * Binds the fragment_change_password layout to six typed views: the oldPasswordLayout input
 * layout, three password edit texts, a hint text and a send button. Callers inflate through either
 * overload or bind an existing root. bind looks up the six ids in declaration order and throws a
 * NullPointerException naming the first absent one, so a returned binding has no null field.
 * getRoot returns the LinearLayout that bind received.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_change_password: the views its screen looks up.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the old password has its CSTextInputLayout bound; the two new-password fields are bound
     * as edit texts alone.
     */
    @NonNull
    public final CSTextInputLayout oldPasswordLayout;

    @NonNull
    public final CSTextInputEditText oldPassword;

    @NonNull
    public final CSTextInputEditText newPassword;

    @NonNull
    public final CSTextInputEditText newPasswordConfirm;

    @NonNull
    public final TextView passwordChangeHint;

    @NonNull
    public final Button send;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull CSTextInputLayout oldPasswordLayout, @NonNull CSTextInputEditText oldPassword, @NonNull CSTextInputEditText newPassword, @NonNull CSTextInputEditText newPasswordConfirm, @NonNull TextView passwordChangeHint, @NonNull Button send) {
        this.rootView = rootView;
        this.oldPasswordLayout = oldPasswordLayout;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.newPasswordConfirm = newPasswordConfirm;
        this.passwordChangeHint = passwordChangeHint;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the layout root as the returned view, which bind expects;
        // parent, if any, still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup reassigns id first, so missing reports the failed one. If newPassword and
        // send are both absent, newPassword is named and send is never searched for.
        id = R.id.oldPasswordLayout;
        CSTextInputLayout oldPasswordLayout = rootView.findViewById(id);
        if (oldPasswordLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.oldPassword;
        CSTextInputEditText oldPassword = rootView.findViewById(id);
        if (oldPassword == null) {
            return missing(rootView, id);
        }
        id = R.id.newPassword;
        CSTextInputEditText newPassword = rootView.findViewById(id);
        if (newPassword == null) {
            return missing(rootView, id);
        }
        id = R.id.newPasswordConfirm;
        CSTextInputEditText newPasswordConfirm = rootView.findViewById(id);
        if (newPasswordConfirm == null) {
            return missing(rootView, id);
        }
        id = R.id.passwordChangeHint;
        TextView passwordChangeHint = rootView.findViewById(id);
        if (passwordChangeHint == null) {
            return missing(rootView, id);
        }
        id = R.id.send;
        Button send = rootView.findViewById(id);
        if (send == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new FragmentChangePasswordBinding((LinearLayout) rootView, oldPasswordLayout, oldPassword, newPassword, newPasswordConfirm, passwordChangeHint, send);
    }

    /**
     * Throws every time after resolving the id's resource name; the binding return type lets bind
     * write return missing(...).
     */
    private static FragmentChangePasswordBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
