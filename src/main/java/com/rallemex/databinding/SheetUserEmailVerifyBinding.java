/*
 * Wraps an inflated email-verification sheet with typed references to its root LinearLayout and
 * nine child views, among them a PinView, a counter text, a resend-code text and a verify Button.
 * Either inflate overload builds the tree and calls bind. bind looks each id up in a fixed order
 * and, at the first absent one, calls missing, which throws a NullPointerException naming that id.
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
import com.chaos.view.PinView;
import com.rallemex.corev2.widget.CSTextView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_user_email_verify: the views its screen looks up.
 */
public final class SheetUserEmailVerifyBinding implements ViewBinding {
    /**
     * Private root handed back by getRoot; bind's cast requires the layout's top element to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView infoView;

    @NonNull
    public final TextView codeLengthHelperText;

    @NonNull
    public final PinView pinView;

    /**
     * wrongCodeBody is the one text field typed as CSTextView rather than TextView, so the
     * matching view in the layout must be that class or the assignment from findViewById fails
     * with a ClassCastException.
     */
    @NonNull
    public final CSTextView wrongCodeBody;

    @NonNull
    public final TextView timeUpBody;

    @NonNull
    public final TextView counter;

    @NonNull
    public final TextView resendCode;

    @NonNull
    public final Button verifyBtn;

    private SheetUserEmailVerifyBinding(@NonNull LinearLayout rootView, @NonNull TextView desc, @NonNull TextView infoView, @NonNull TextView codeLengthHelperText, @NonNull PinView pinView, @NonNull CSTextView wrongCodeBody, @NonNull TextView timeUpBody, @NonNull TextView counter, @NonNull TextView resendCode, @NonNull Button verifyBtn) {
        this.rootView = rootView;
        this.desc = desc;
        this.infoView = infoView;
        this.codeLengthHelperText = codeLengthHelperText;
        this.pinView = pinView;
        this.wrongCodeBody = wrongCodeBody;
        this.timeUpBody = timeUpBody;
        this.counter = counter;
        this.resendCode = resendCode;
        this.verifyBtn = verifyBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetUserEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetUserEmailVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater only borrows parent for layout parameters;
        // attaching is done explicitly below and needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_user_email_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetUserEmailVerifyBinding bind(@NonNull View rootView) {
        // id is set before every lookup so the failing one reaches missing; if pinView alone is
        // absent, desc, infoView and codeLengthHelperText resolve first and the message names the
        // pinView resource.
        int id;
        id = R.id.desc;
        TextView desc = rootView.findViewById(id);
        if (desc == null) {
            return missing(rootView, id);
        }
        id = R.id.infoView;
        TextView infoView = rootView.findViewById(id);
        if (infoView == null) {
            return missing(rootView, id);
        }
        id = R.id.codeLengthHelperText;
        TextView codeLengthHelperText = rootView.findViewById(id);
        if (codeLengthHelperText == null) {
            return missing(rootView, id);
        }
        id = R.id.pinView;
        PinView pinView = rootView.findViewById(id);
        if (pinView == null) {
            return missing(rootView, id);
        }
        id = R.id.wrongCodeBody;
        CSTextView wrongCodeBody = rootView.findViewById(id);
        if (wrongCodeBody == null) {
            return missing(rootView, id);
        }
        id = R.id.timeUpBody;
        TextView timeUpBody = rootView.findViewById(id);
        if (timeUpBody == null) {
            return missing(rootView, id);
        }
        id = R.id.counter;
        TextView counter = rootView.findViewById(id);
        if (counter == null) {
            return missing(rootView, id);
        }
        id = R.id.resendCode;
        TextView resendCode = rootView.findViewById(id);
        if (resendCode == null) {
            return missing(rootView, id);
        }
        id = R.id.verifyBtn;
        Button verifyBtn = rootView.findViewById(id);
        if (verifyBtn == null) {
            return missing(rootView, id);
        }
        return new SheetUserEmailVerifyBinding((LinearLayout) rootView, desc, infoView, codeLengthHelperText, pinView, wrongCodeBody, timeUpBody, counter, resendCode, verifyBtn);
    }

    /**
     * Declared to return the binding type so bind can write return missing(...) on each failed
     * lookup and still compile, but it never returns normally: it always throws after
     * getResourceName converts the id to its name.
     */
    private static SheetUserEmailVerifyBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
