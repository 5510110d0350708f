/*
 * Binds the card save sheet's thirteen views under a LinearLayout root: the name, number and CVV
 * input fields, the months and years DropDownTextView fields, their labels, a message and the save
 * button. inflate inflates the layout detached, adds it to parent only when attachToParent is
 * true, then calls bind. bind looks the views up one at a time in a fixed order and stops at the
 * first one not found, handing its id to missing, which throws.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.widget.DropDownTextView;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_card_save: the views its screen looks up.
 */
public final class SheetCardSaveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSTextInputEditText cardName;

    /**
     * Held as its own field apart from the cardNumber edit text; each is looked up by a separate
     * id in bind.
     */
    @NonNull
    public final CSTextInputLayout lytCardNumber;

    @NonNull
    public final CSTextInputEditText cardNumber;

    @NonNull
    public final DropDownTextView months;

    @NonNull
    public final DropDownTextView years;

    @NonNull
    public final FrameLayout cardCvvParent;

    @NonNull
    public final CSTextInputEditText cardCvv;

    @NonNull
    public final TextView creditCardSaveMessage;

    @NonNull
    public final Button saveCard;

    @NonNull
    public final TextView cardNumberLabel;

    @NonNull
    public final TextView cvvLabel;

    @NonNull
    public final TextView expirationLabel;

    @NonNull
    public final TextView cardNumberSuffix;

    /**
     * Parameter order matches the call at the end of bind; swapping two same-typed views, such as
     * cvvLabel and expirationLabel, would still compile but store each in the other's field.
     */
    private SheetCardSaveBinding(@NonNull LinearLayout rootView, @NonNull CSTextInputEditText cardName, @NonNull CSTextInputLayout lytCardNumber, @NonNull CSTextInputEditText cardNumber, @NonNull DropDownTextView months, @NonNull DropDownTextView years, @NonNull FrameLayout cardCvvParent, @NonNull CSTextInputEditText cardCvv, @NonNull TextView creditCardSaveMessage, @NonNull Button saveCard, @NonNull TextView cardNumberLabel, @NonNull TextView cvvLabel, @NonNull TextView expirationLabel, @NonNull TextView cardNumberSuffix) {
        this.rootView = rootView;
        this.cardName = cardName;
        this.lytCardNumber = lytCardNumber;
        this.cardNumber = cardNumber;
        this.months = months;
        this.years = years;
        this.cardCvvParent = cardCvvParent;
        this.cardCvv = cardCvv;
        this.creditCardSaveMessage = creditCardSaveMessage;
        this.saveCard = saveCard;
        this.cardNumberLabel = cardNumberLabel;
        this.cvvLabel = cvvLabel;
        this.expirationLabel = expirationLabel;
        this.cardNumberSuffix = cardNumberSuffix;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCardSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCardSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the inflated root as the return value; inflating attached
        // would hand back parent instead, which bind cannot use as the sheet's root.
        View root = inflater.inflate(R.layout.sheet_card_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCardSaveBinding bind(@NonNull View rootView) {
        // id always holds the last id tried and is what missing receives, so the error names the
        // view that failed.
        int id;
        id = R.id.cardName;
        CSTextInputEditText cardName = rootView.findViewById(id);
        if (cardName == null) {
            // missing always throws; the return statement only lets bind end here without a value
            // of its own, and none of the later lookups run.
            return missing(rootView, id);
        }
        id = R.id.lytCardNumber;
        CSTextInputLayout lytCardNumber = rootView.findViewById(id);
        if (lytCardNumber == null) {
            return missing(rootView, id);
        }
        id = R.id.cardNumber;
        CSTextInputEditText cardNumber = rootView.findViewById(id);
        if (cardNumber == null) {
            return missing(rootView, id);
        }
        id = R.id.months;
        DropDownTextView months = rootView.findViewById(id);
        if (months == null) {
            return missing(rootView, id);
        }
        id = R.id.years;
        DropDownTextView years = rootView.findViewById(id);
        if (years == null) {
            return missing(rootView, id);
        }
        id = R.id.cardCvvParent;
        FrameLayout cardCvvParent = rootView.findViewById(id);
        if (cardCvvParent == null) {
            return missing(rootView, id);
        }
        id = R.id.cardCvv;
        CSTextInputEditText cardCvv = rootView.findViewById(id);
        if (cardCvv == null) {
            return missing(rootView, id);
        }
        id = R.id.creditCardSaveMessage;
        TextView creditCardSaveMessage = rootView.findViewById(id);
        if (creditCardSaveMessage == null) {
            return missing(rootView, id);
        }
        // Example: if saveCard is absent, the eight lookups above succeed, id becomes
        // R.id.saveCard, and the message reports that name; the four label and suffix views after
        // it are never searched.
        id = R.id.saveCard;
        Button saveCard = rootView.findViewById(id);
        if (saveCard == null) {
            return missing(rootView, id);
        }
        id = R.id.cardNumberLabel;
        TextView cardNumberLabel = rootView.findViewById(id);
        if (cardNumberLabel == null) {
            return missing(rootView, id);
        }
        id = R.id.cvvLabel;
        TextView cvvLabel = rootView.findViewById(id);
        if (cvvLabel == null) {
            return missing(rootView, id);
        }
        id = R.id.expirationLabel;
        TextView expirationLabel = rootView.findViewById(id);
        if (expirationLabel == null) {
            return missing(rootView, id);
        }
        id = R.id.cardNumberSuffix;
        TextView cardNumberSuffix = rootView.findViewById(id);
        if (cardNumberSuffix == null) {
            return missing(rootView, id);
        }
        // Reached only when all thirteen lookups returned non-null, which is what the @NonNull
        // fields rely on.
        return new SheetCardSaveBinding((LinearLayout) rootView, cardName, lytCardNumber, cardNumber, months, years, cardCvvParent, cardCvv, creditCardSaveMessage, saveCard, cardNumberLabel, cvvLabel, expirationLabel, cardNumberSuffix);
    }

    /**
     * Declared with the binding as return type so bind can write return missing(rootView, id); it
     * builds the message from the resource name and throws NullPointerException every time.
     */
    private static SheetCardSaveBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
