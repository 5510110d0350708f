/*
 * Binds the credit card payment layout by looking up nine views by id. They run from the pay type
 * button through the card number, the month and year dropdowns, the CVV field and its parent and
 * the save card checkbox, to the installment RecyclerView, and bind keeps them with the
 * LinearLayout root. Lookups run in declaration order and stop at the first missing view, which
 * throws a NullPointerException whose message names that id. The binding only holds references and
 * sets no listeners, values or adapters itself.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.widget.DropDownTextView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_payment_credit_card.
 */
public final class LayoutPaymentCreditCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton payTypeChange;

    @NonNull
    public final LinearLayout creditCardGroup;

    @NonNull
    public final EditText cardNumber;

    /**
     * months and years use DropDownTextView from com.base.widget. The layout must declare that
     * class, because the result of findViewById is cast to the field type and a mismatch throws
     * ClassCastException.
     */
    @NonNull
    public final DropDownTextView months;

    @NonNull
    public final DropDownTextView years;

    @NonNull
    public final LinearLayout cardCvvParent;

    @NonNull
    public final EditText cardCvv;

    @NonNull
    public final CheckBox saveCard;

    @NonNull
    public final RecyclerView installmentRv;

    /**
     * Called only from bind after all nine lookups succeed, so no field is null.
     */
    private LayoutPaymentCreditCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton payTypeChange, @NonNull LinearLayout creditCardGroup, @NonNull EditText cardNumber, @NonNull DropDownTextView months, @NonNull DropDownTextView years, @NonNull LinearLayout cardCvvParent, @NonNull EditText cardCvv, @NonNull CheckBox saveCard, @NonNull RecyclerView installmentRv) {
        this.rootView = rootView;
        this.payTypeChange = payTypeChange;
        this.creditCardGroup = creditCardGroup;
        this.cardNumber = cardNumber;
        this.months = months;
        this.years = years;
        this.cardCvvParent = cardCvvParent;
        this.cardCvv = cardCvv;
        this.saveCard = saveCard;
        this.installmentRv = installmentRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes layout params. The view is added below
        // when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_payment_credit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentCreditCardBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a failure reports that view. If cardNumber and months
        // resolve but years does not, the message names years, and cardCvvParent and the later
        // views are not searched.
        int id;
        id = R.id.payTypeChange;
        MaterialButton payTypeChange = rootView.findViewById(id);
        if (payTypeChange == null) {
            throw missing(rootView, id);
        }
        id = R.id.creditCardGroup;
        LinearLayout creditCardGroup = rootView.findViewById(id);
        if (creditCardGroup == null) {
            throw missing(rootView, id);
        }
        id = R.id.cardNumber;
        EditText cardNumber = rootView.findViewById(id);
        if (cardNumber == null) {
            throw missing(rootView, id);
        }
        id = R.id.months;
        DropDownTextView months = rootView.findViewById(id);
        if (months == null) {
            throw missing(rootView, id);
        }
        id = R.id.years;
        DropDownTextView years = rootView.findViewById(id);
        if (years == null) {
            throw missing(rootView, id);
        }
        id = R.id.cardCvvParent;
        LinearLayout cardCvvParent = rootView.findViewById(id);
        if (cardCvvParent == null) {
            throw missing(rootView, id);
        }
        id = R.id.cardCvv;
        EditText cardCvv = rootView.findViewById(id);
        if (cardCvv == null) {
            throw missing(rootView, id);
        }
        id = R.id.saveCard;
        CheckBox saveCard = rootView.findViewById(id);
        if (saveCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.installmentRv;
        RecyclerView installmentRv = rootView.findViewById(id);
        if (installmentRv == null) {
            throw missing(rootView, id);
        }
        // The root must be a LinearLayout; any other root type throws ClassCastException here.
        return new LayoutPaymentCreditCardBinding((LinearLayout) rootView, payTypeChange, creditCardGroup, cardNumber, months, years, cardCvvParent, cardCvv, saveCard, installmentRv);
    }

    /**
     * Returned, not thrown, so each check in bind reads throw missing(rootView, id).
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
