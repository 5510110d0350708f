/*
 * Binds the bank info layout, whose root is a MaterialCardView. inflate builds the tree and passes
 * the root to bind, which finds six TextViews by id in order: bank name, branch name, account
 * number, IBAN, description and note. bind stores them in final public fields and sets no text
 * itself. A view that cannot be found stops binding with a NullPointerException from missing that
 * names its id.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_payment_bank_info.
 */
public final class LayoutPaymentBankInfoBinding implements ViewBinding {
    /**
     * Typed as MaterialCardView so that getRoot returns the card and callers need no cast.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView bankNameText;

    @NonNull
    public final TextView branchNameText;

    @NonNull
    public final TextView accountNumberText;

    @NonNull
    public final TextView ibanText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView noteText;

    private LayoutPaymentBankInfoBinding(@NonNull MaterialCardView rootView, @NonNull TextView bankNameText, @NonNull TextView branchNameText, @NonNull TextView accountNumberText, @NonNull TextView ibanText, @NonNull TextView descriptionText, @NonNull TextView noteText) {
        this.rootView = rootView;
        this.bankNameText = bankNameText;
        this.branchNameText = branchNameText;
        this.accountNumberText = accountNumberText;
        this.ibanText = ibanText;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentBankInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. The view is added by
        // hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_payment_bank_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentBankInfoBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if the first three views resolve and
        // ibanText does not, the exception names ibanText and the last two views are never
        // searched.
        int id;
        id = R.id.bankNameText;
        TextView bankNameText = rootView.findViewById(id);
        if (bankNameText == null) {
            throw missing(rootView, id);
        }
        id = R.id.branchNameText;
        TextView branchNameText = rootView.findViewById(id);
        if (branchNameText == null) {
            throw missing(rootView, id);
        }
        id = R.id.accountNumberText;
        TextView accountNumberText = rootView.findViewById(id);
        if (accountNumberText == null) {
            throw missing(rootView, id);
        }
        id = R.id.ibanText;
        TextView ibanText = rootView.findViewById(id);
        if (ibanText == null) {
            throw missing(rootView, id);
        }
        id = R.id.descriptionText;
        TextView descriptionText = rootView.findViewById(id);
        if (descriptionText == null) {
            throw missing(rootView, id);
        }
        id = R.id.noteText;
        TextView noteText = rootView.findViewById(id);
        if (noteText == null) {
            throw missing(rootView, id);
        }
        // The root must be a MaterialCardView, or the cast throws ClassCastException.
        return new LayoutPaymentBankInfoBinding((MaterialCardView) rootView, bankNameText, branchNameText, accountNumberText, ibanText, descriptionText, noteText);
    }

    /**
     * Returns the exception for bind to throw. Its message is the prefix followed by the full
     * resource name of id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
