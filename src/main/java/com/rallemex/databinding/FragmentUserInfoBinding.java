/*
 * Wraps the inflated fragment_user_info layout, a LinearLayout with fourteen children exposed as
 * final fields: seven text input fields, five text views and two buttons. Both inflate overloads
 * end in bind. bind looks the children up by id in the same order as the fields and throws at the
 * first absent one, so a returned binding always has all fourteen. A single id variable carries
 * the current lookup's id to the missing helper for the error message.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_user_info.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText userinfoEtName;

    @NonNull
    public final TextInputEditText userinfoEtMail;

    @NonNull
    public final TextInputEditText userinfoEtPhone;

    @NonNull
    public final TextInputEditText userinfoEtMap;

    @NonNull
    public final TextInputEditText userinfoEtCompany;

    @NonNull
    public final TextInputEditText userinfoEtSenderTax;

    @NonNull
    public final TextInputEditText userinfoEtSenderTaxNo;

    @NonNull
    public final TextView verifyEmail;

    @NonNull
    public final TextView verifyPhone;

    @NonNull
    public final TextView membershipContract;

    @NonNull
    public final TextView termsOfServiceTitle;

    @NonNull
    public final TextView termsOfServiceApply;

    @NonNull
    public final MaterialButton userinfoBtnSave;

    @NonNull
    public final MaterialButton userinfoBtnDeactivate;

    /**
     * Private, so only bind creates instances, and it passes views it has already checked for
     * null. Several parameters share a type, so swapping two of them would still compile but would
     * bind the wrong views.
     */
    private FragmentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText userinfoEtName, @NonNull TextInputEditText userinfoEtMail, @NonNull TextInputEditText userinfoEtPhone, @NonNull TextInputEditText userinfoEtMap, @NonNull TextInputEditText userinfoEtCompany, @NonNull TextInputEditText userinfoEtSenderTax, @NonNull TextInputEditText userinfoEtSenderTaxNo, @NonNull TextView verifyEmail, @NonNull TextView verifyPhone, @NonNull TextView membershipContract, @NonNull TextView termsOfServiceTitle, @NonNull TextView termsOfServiceApply, @NonNull MaterialButton userinfoBtnSave, @NonNull MaterialButton userinfoBtnDeactivate) {
        this.rootView = rootView;
        this.userinfoEtName = userinfoEtName;
        this.userinfoEtMail = userinfoEtMail;
        this.userinfoEtPhone = userinfoEtPhone;
        this.userinfoEtMap = userinfoEtMap;
        this.userinfoEtCompany = userinfoEtCompany;
        this.userinfoEtSenderTax = userinfoEtSenderTax;
        this.userinfoEtSenderTaxNo = userinfoEtSenderTaxNo;
        this.verifyEmail = verifyEmail;
        this.verifyPhone = verifyPhone;
        this.membershipContract = membershipContract;
        this.termsOfServiceTitle = termsOfServiceTitle;
        this.termsOfServiceApply = termsOfServiceApply;
        this.userinfoBtnSave = userinfoBtnSave;
        this.userinfoBtnDeactivate = userinfoBtnDeactivate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so parent only provides layout params. Attaching is done
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the missing helper always reports the view that
        // just failed.
        int id;
        // Lookups run in field order and stop at the first null. For example, if userinfoEtPhone
        // is absent, the name and mail lookups succeed and the exception names userinfoEtPhone,
        // and no later view is checked.
        id = R.id.userinfoEtName;
        TextInputEditText userinfoEtName = rootView.findViewById(id);
        if (userinfoEtName == null) {
            throw missing(rootView, id);
        }
        id = R.id.userinfoEtMail;
        TextInputEditText userinfoEtMail = rootView.findViewById(id);
        if (userinfoEtMail == null) {
            throw missing(rootView, id);
        }
        id = R.id.userinfoEtPhone;
        TextInputEditText userinfoEtPhone = rootView.findViewById(id);
        if (userinfoEtPhone == null) {
            throw missing(rootView, id);
        }
        id = R.id.userinfoEtMap;
        TextInputEditText userinfoEtMap = rootView.findViewById(id);
        if (userinfoEtMap == null) {
            throw missing(rootView, id);
        }
        id = R.id.userinfoEtCompany;
        TextInputEditText userinfoEtCompany = rootView.findViewById(id);
        if (userinfoEtCompany == null) {
            throw missing(rootView, id);
        }
        id = R.id.userinfoEtSenderTax;
        TextInputEditText userinfoEtSenderTax = rootView.findViewById(id);
        if (userinfoEtSenderTax == null) {
            throw missing(rootView, id);
        }
        id = R.id.userinfoEtSenderTaxNo;
        TextInputEditText userinfoEtSenderTaxNo = rootView.findViewById(id);
        if (userinfoEtSenderTaxNo == null) {
            throw missing(rootView, id);
        }
        // findViewById's generic result is assigned to TextView here. A view with this id whose
        // class is incompatible would therefore throw ClassCastException rather than yield null.
        id = R.id.verifyEmail;
        TextView verifyEmail = rootView.findViewById(id);
        if (verifyEmail == null) {
            throw missing(rootView, id);
        }
        id = R.id.verifyPhone;
        TextView verifyPhone = rootView.findViewById(id);
        if (verifyPhone == null) {
            throw missing(rootView, id);
        }
        id = R.id.membershipContract;
        TextView membershipContract = rootView.findViewById(id);
        if (membershipContract == null) {
            throw missing(rootView, id);
        }
        id = R.id.termsOfServiceTitle;
        TextView termsOfServiceTitle = rootView.findViewById(id);
        if (termsOfServiceTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.termsOfServiceApply;
        TextView termsOfServiceApply = rootView.findViewById(id);
        if (termsOfServiceApply == null) {
            throw missing(rootView, id);
        }
        // The two buttons are checked last, so a layout lacking a button still passes all twelve
        // earlier checks before failing.
        id = R.id.userinfoBtnSave;
        MaterialButton userinfoBtnSave = rootView.findViewById(id);
        if (userinfoBtnSave == null) {
            throw missing(rootView, id);
        }
        id = R.id.userinfoBtnDeactivate;
        MaterialButton userinfoBtnDeactivate = rootView.findViewById(id);
        if (userinfoBtnDeactivate == null) {
            throw missing(rootView, id);
        }
        // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
        // thrown.
        return new FragmentUserInfoBinding((LinearLayout) rootView, userinfoEtName, userinfoEtMail, userinfoEtPhone, userinfoEtMap, userinfoEtCompany, userinfoEtSenderTax, userinfoEtSenderTaxNo, verifyEmail, verifyPhone, membershipContract, termsOfServiceTitle, termsOfServiceApply, userinfoBtnSave, userinfoBtnDeactivate);
    }

    /**
     * Builds, but does not throw, the NullPointerException, using the resource name of the failed
     * id; bind throws it.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
