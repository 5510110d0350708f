/*
 * Binds the fragment_card_edit layout, rooted in a NestedScrollView, to twelve typed views: two
 * texts, input edit texts with separate input layouts, drop-downs for months and years, the
 * FrameLayout cardCvvParent, a checkbox and a button. Either inflate overload ends in bind. bind
 * looks up each id in the order the fields are declared and throws a NullPointerException naming
 * the first absent one. The binding only holds the references; it sets no text or listeners.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.base.widget.DropDownTextView;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_card_edit: the views its screen looks up.
 */
public final class FragmentCardEditBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView info;

    @NonNull
    public final TextView expiredWarn;

    @NonNull
    public final CSTextInputEditText cardName;

    /**
     * Held apart from cardNumber: the layout and the edit text are two lookups with two ids.
     */
    @NonNull
    public final CSTextInputLayout lytCardNumber;

    @NonNull
    public final CSTextInputEditText cardNumber;

    /**
     * monthsParent and months, like yearsParent and years, are separate lookups, so both members
     * of each pair must exist in the layout.
     */
    @NonNull
    public final CSTextInputLayout monthsParent;

    @NonNull
    public final DropDownTextView months;

    @NonNull
    public final CSTextInputLayout yearsParent;

    @NonNull
    public final DropDownTextView years;

    /**
     * Only the FrameLayout is bound here; no view inside it is looked up by this class.
     */
    @NonNull
    public final FrameLayout cardCvvParent;

    @NonNull
    public final CheckBox makeSubscriptionCard;

    @NonNull
    public final Button updateCard;

    /**
     * Takes views that bind has already checked for null. Because it is private, it is reached
     * only through bind.
     */
    private FragmentCardEditBinding(@NonNull NestedScrollView rootView, @NonNull TextView info, @NonNull TextView expiredWarn, @NonNull CSTextInputEditText cardName, @NonNull CSTextInputLayout lytCardNumber, @NonNull CSTextInputEditText cardNumber, @NonNull CSTextInputLayout monthsParent, @NonNull DropDownTextView months, @NonNull CSTextInputLayout yearsParent, @NonNull DropDownTextView years, @NonNull FrameLayout cardCvvParent, @NonNull CheckBox makeSubscriptionCard, @NonNull Button updateCard) {
        this.rootView = rootView;
        this.info = info;
        this.expiredWarn = expiredWarn;
        this.cardName = cardName;
        this.lytCardNumber = lytCardNumber;
        this.cardNumber = cardNumber;
        this.monthsParent = monthsParent;
        this.months = months;
        this.yearsParent = yearsParent;
        this.years = years;
        this.cardCvvParent = cardCvvParent;
        this.makeSubscriptionCard = makeSubscriptionCard;
        this.updateCard = updateCard;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToRoot false so it returns the layout root for bind; parent,
        // when given, still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_card_edit, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCardEditBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so missing reports the id that just failed. With
        // info and years both absent, only info is named.
        id = R.id.info;
        TextView info = rootView.findViewById(id);
        if (info == null) {
            return missing(rootView, id);
        }
        id = R.id.expiredWarn;
        TextView expiredWarn = rootView.findViewById(id);
        if (expiredWarn == null) {
            return missing(rootView, id);
        }
        id = R.id.cardName;
        CSTextInputEditText cardName = rootView.findViewById(id);
        if (cardName == null) {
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
        id = R.id.monthsParent;
        CSTextInputLayout monthsParent = rootView.findViewById(id);
        if (monthsParent == null) {
            return missing(rootView, id);
        }
        id = R.id.months;
        DropDownTextView months = rootView.findViewById(id);
        if (months == null) {
            return missing(rootView, id);
        }
        id = R.id.yearsParent;
        CSTextInputLayout yearsParent = rootView.findViewById(id);
        if (yearsParent == null) {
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
        id = R.id.makeSubscriptionCard;
        CheckBox makeSubscriptionCard = rootView.findViewById(id);
        if (makeSubscriptionCard == null) {
            return missing(rootView, id);
        }
        id = R.id.updateCard;
        Button updateCard = rootView.findViewById(id);
        if (updateCard == null) {
            return missing(rootView, id);
        }
        // Succeeds only if the root is a NestedScrollView; any other root raises
        // ClassCastException.
        return new FragmentCardEditBinding((NestedScrollView) rootView, info, expiredWarn, cardName, lytCardNumber, cardNumber, monthsParent, months, yearsParent, years, cardCvvParent, makeSubscriptionCard, updateCard);
    }

    /**
     * Typed as returning the binding so bind can write return missing(...), yet it throws every
     * time after resolving the id's resource name.
     */
    private static FragmentCardEditBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
