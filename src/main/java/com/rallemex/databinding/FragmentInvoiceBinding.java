/*
 * Binds fragment_invoice's LinearLayout root to a name field, two check boxes, two buttons and a
 * nested phone-row binding. inflate inflates the layout and hands the root to bind, and bind can
 * also be called on a root that already exists. The lookups run inside a labeled block. If any
 * view is missing, control breaks out, and the code after the block turns the last id tried into a
 * resource name and throws a NullPointerException. If every view is found, the method returns from
 * inside the block.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.widget.CSCheckBox;
import com.google.android.material.button.MaterialButton;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.databinding.LayoutInvoicePhoneBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_invoice.
 */
public final class FragmentInvoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSTextInputEditText nameSurname;

    /**
     * Not a view but a nested binding, built by LayoutInvoicePhoneBinding.bind from the view found
     * under id countryWithPhone.
     */
    @NonNull
    public final LayoutInvoicePhoneBinding countryWithPhone;

    @NonNull
    public final CSCheckBox invoicePerm;

    @NonNull
    public final CSCheckBox personalInfoPerm;

    @NonNull
    public final MaterialButton editInvoice;

    @NonNull
    public final MaterialButton bottomGoOn;

    private FragmentInvoiceBinding(@NonNull LinearLayout rootView, @NonNull CSTextInputEditText nameSurname, @NonNull LayoutInvoicePhoneBinding countryWithPhone, @NonNull CSCheckBox invoicePerm, @NonNull CSCheckBox personalInfoPerm, @NonNull MaterialButton editInvoice, @NonNull MaterialButton bottomGoOn) {
        this.rootView = rootView;
        this.nameSurname = nameSurname;
        this.countryWithPhone = countryWithPhone;
        this.invoicePerm = invoicePerm;
        this.personalInfoPerm = personalInfoPerm;
        this.editInvoice = editInvoice;
        this.bottomGoOn = bottomGoOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params that suit parent
        // without attaching; when attachToParent is true, parent must be non-null for addView to
        // work.
        View root = inflater.inflate(R.layout.fragment_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInvoiceBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed; the statements after this block run only
        // on a break, because the success path returns inside it.
        missingId: {
            id = R.id.nameSurname;
            CSTextInputEditText nameSurname = rootView.findViewById(id);
            if (nameSurname == null) {
                break missingId;
            }
            id = R.id.countryWithPhone;
            View countryWithPhoneView = rootView.findViewById(id);
            if (countryWithPhoneView == null) {
                break missingId;
            }
            // The nested bind runs before invoicePerm is looked up; if it throws, that exception
            // propagates unchanged and the later ids are never checked.
            LayoutInvoicePhoneBinding countryWithPhone = LayoutInvoicePhoneBinding.bind(countryWithPhoneView);
            id = R.id.invoicePerm;
            CSCheckBox invoicePerm = rootView.findViewById(id);
            if (invoicePerm == null) {
                break missingId;
            }
            id = R.id.personalInfoPerm;
            CSCheckBox personalInfoPerm = rootView.findViewById(id);
            if (personalInfoPerm == null) {
                break missingId;
            }
            id = R.id.editInvoice;
            MaterialButton editInvoice = rootView.findViewById(id);
            if (editInvoice == null) {
                break missingId;
            }
            id = R.id.bottomGoOn;
            MaterialButton bottomGoOn = rootView.findViewById(id);
            if (bottomGoOn == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout, otherwise ClassCastException is
            // thrown after every lookup has passed.
            return new FragmentInvoiceBinding((LinearLayout) rootView, nameSurname, countryWithPhone, invoicePerm, personalInfoPerm, editInvoice, bottomGoOn);
        }
        // Example: if editInvoice is absent, id is R.id.editInvoice at the break, and the message
        // is "Missing required view with ID: " followed by a name ending in ":id/editInvoice".
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
