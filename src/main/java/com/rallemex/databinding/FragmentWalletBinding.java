/*
 * Wraps the inflated fragment_wallet layout, whose root is a NestedScrollView, and exposes
 * twenty-two descendant views as final fields, ranging from text and image views to a
 * RecyclerView, custom input widgets, drop-downs, a checkbox and buttons. Both inflate overloads
 * end in bind. bind looks the views up by id in field order and calls missing at the first absent
 * one, which throws. A returned binding therefore always holds every view.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.widget.CSCheckBox;
import com.base.widget.DropDownTextView;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_wallet: the views its screen looks up.
 */
public final class FragmentWalletBinding implements ViewBinding {
    /**
     * Private and typed as NestedScrollView. Callers reach it through getRoot, which returns this
     * same instance on every call.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView imgBanner;

    @NonNull
    public final TextView tvBalance;

    /**
     * Bound as a LinearLayout container. Only the children that have fields of their own are
     * exposed separately.
     */
    @NonNull
    public final LinearLayout lnrLytBalanceLimitError;

    @NonNull
    public final TextView tvBalanceLimitError;

    @NonNull
    public final LinearLayout lnrLytPayAmounts;

    @NonNull
    public final LinearLayout lnrLytCustomPayAmount;

    @NonNull
    public final AppCompatEditText etCustomPayAmount;

    @NonNull
    public final ImageView imgBtnCloseCustomPayAmount;

    @NonNull
    public final Button btnConfirmCustomPayAmount;

    @NonNull
    public final TextView tvPaymentHeaderSavedCards;

    @NonNull
    public final TextView tvPaymentHeaderNewCard;

    @NonNull
    public final RecyclerView rvSavedCreditCards;

    @NonNull
    public final LinearLayout creditCardGroup;

    /**
     * The input layout and the edit text below are separate fields, each found from the root by
     * its own id. cardNumber is not reached through lytCardNumber.
     */
    @NonNull
    public final CSTextInputLayout lytCardNumber;

    @NonNull
    public final CSTextInputEditText cardNumber;

    /**
     * months and years share the DropDownTextView type, so only their ids tell them apart.
     * Swapping the two ids in bind would bind them without any error.
     */
    @NonNull
    public final DropDownTextView months;

    @NonNull
    public final DropDownTextView years;

    /**
     * Bound as a FrameLayout; cardCvv is found from the root by its own id, not through this
     * container.
     */
    @NonNull
    public final FrameLayout cardCvvParent;

    @NonNull
    public final CSTextInputEditText cardCvv;

    @NonNull
    public final CSCheckBox saveCard;

    @NonNull
    public final Button btnAddBalance;

    /**
     * Typed as plain View, so the lookup accepts a view of any class under this id, and bind fails
     * only if the view is absent.
     */
    @NonNull
    public final View viewAddBalanceDisableOverlay;

    /**
     * Private, with twenty-three parameters in field order. Several share a type (TextView,
     * LinearLayout, DropDownTextView), so a misordered call would still compile but bind the wrong
     * views.
     */
    private FragmentWalletBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imgBanner, @NonNull TextView tvBalance, @NonNull LinearLayout lnrLytBalanceLimitError, @NonNull TextView tvBalanceLimitError, @NonNull LinearLayout lnrLytPayAmounts, @NonNull LinearLayout lnrLytCustomPayAmount, @NonNull AppCompatEditText etCustomPayAmount, @NonNull ImageView imgBtnCloseCustomPayAmount, @NonNull Button btnConfirmCustomPayAmount, @NonNull TextView tvPaymentHeaderSavedCards, @NonNull TextView tvPaymentHeaderNewCard, @NonNull RecyclerView rvSavedCreditCards, @NonNull LinearLayout creditCardGroup, @NonNull CSTextInputLayout lytCardNumber, @NonNull CSTextInputEditText cardNumber, @NonNull DropDownTextView months, @NonNull DropDownTextView years, @NonNull FrameLayout cardCvvParent, @NonNull CSTextInputEditText cardCvv, @NonNull CSCheckBox saveCard, @NonNull Button btnAddBalance, @NonNull View viewAddBalanceDisableOverlay) {
        this.rootView = rootView;
        this.imgBanner = imgBanner;
        this.tvBalance = tvBalance;
        this.lnrLytBalanceLimitError = lnrLytBalanceLimitError;
        this.tvBalanceLimitError = tvBalanceLimitError;
        this.lnrLytPayAmounts = lnrLytPayAmounts;
        this.lnrLytCustomPayAmount = lnrLytCustomPayAmount;
        this.etCustomPayAmount = etCustomPayAmount;
        this.imgBtnCloseCustomPayAmount = imgBtnCloseCustomPayAmount;
        this.btnConfirmCustomPayAmount = btnConfirmCustomPayAmount;
        this.tvPaymentHeaderSavedCards = tvPaymentHeaderSavedCards;
        this.tvPaymentHeaderNewCard = tvPaymentHeaderNewCard;
        this.rvSavedCreditCards = rvSavedCreditCards;
        this.creditCardGroup = creditCardGroup;
        this.lytCardNumber = lytCardNumber;
        this.cardNumber = cardNumber;
        this.months = months;
        this.years = years;
        this.cardCvvParent = cardCvvParent;
        this.cardCvv = cardCvv;
        this.saveCard = saveCard;
        this.btnAddBalance = btnAddBalance;
        this.viewAddBalanceDisableOverlay = viewAddBalanceDisableOverlay;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only provides layout params. Attaching is done
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletBinding bind(@NonNull View rootView) {
        // The single id variable is reassigned before each of the twenty-two lookups, so missing
        // always receives the id that just failed.
        int id;
        // Lookups follow field order and stop at the first absent view. Example: a layout lacking
        // only tvPaymentHeaderNewCard passes the first ten checks, then throws naming
        // tvPaymentHeaderNewCard, and rvSavedCreditCards and later ids are never looked up.
        id = R.id.imgBanner;
        ImageView imgBanner = rootView.findViewById(id);
        if (imgBanner == null) {
            return missing(rootView, id);
        }
        id = R.id.tvBalance;
        TextView tvBalance = rootView.findViewById(id);
        if (tvBalance == null) {
            return missing(rootView, id);
        }
        id = R.id.lnrLytBalanceLimitError;
        LinearLayout lnrLytBalanceLimitError = rootView.findViewById(id);
        if (lnrLytBalanceLimitError == null) {
            return missing(rootView, id);
        }
        id = R.id.tvBalanceLimitError;
        TextView tvBalanceLimitError = rootView.findViewById(id);
        if (tvBalanceLimitError == null) {
            return missing(rootView, id);
        }
        id = R.id.lnrLytPayAmounts;
        LinearLayout lnrLytPayAmounts = rootView.findViewById(id);
        if (lnrLytPayAmounts == null) {
            return missing(rootView, id);
        }
        id = R.id.lnrLytCustomPayAmount;
        LinearLayout lnrLytCustomPayAmount = rootView.findViewById(id);
        if (lnrLytCustomPayAmount == null) {
            return missing(rootView, id);
        }
        id = R.id.etCustomPayAmount;
        // Assigning the generic findViewById result to AppCompatEditText means a view of an
        // incompatible class under this id throws ClassCastException instead of counting as
        // missing.
        AppCompatEditText etCustomPayAmount = rootView.findViewById(id);
        if (etCustomPayAmount == null) {
            return missing(rootView, id);
        }
        id = R.id.imgBtnCloseCustomPayAmount;
        // Bound as ImageView, so the layout entry may be an ImageView or any subclass of it.
        ImageView imgBtnCloseCustomPayAmount = rootView.findViewById(id);
        if (imgBtnCloseCustomPayAmount == null) {
            return missing(rootView, id);
        }
        id = R.id.btnConfirmCustomPayAmount;
        Button btnConfirmCustomPayAmount = rootView.findViewById(id);
        if (btnConfirmCustomPayAmount == null) {
            return missing(rootView, id);
        }
        id = R.id.tvPaymentHeaderSavedCards;
        TextView tvPaymentHeaderSavedCards = rootView.findViewById(id);
        if (tvPaymentHeaderSavedCards == null) {
            return missing(rootView, id);
        }
        id = R.id.tvPaymentHeaderNewCard;
        TextView tvPaymentHeaderNewCard = rootView.findViewById(id);
        if (tvPaymentHeaderNewCard == null) {
            return missing(rootView, id);
        }
        id = R.id.rvSavedCreditCards;
        RecyclerView rvSavedCreditCards = rootView.findViewById(id);
        if (rvSavedCreditCards == null) {
            return missing(rootView, id);
        }
        id = R.id.creditCardGroup;
        LinearLayout creditCardGroup = rootView.findViewById(id);
        if (creditCardGroup == null) {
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
        id = R.id.saveCard;
        CSCheckBox saveCard = rootView.findViewById(id);
        if (saveCard == null) {
            return missing(rootView, id);
        }
        id = R.id.btnAddBalance;
        Button btnAddBalance = rootView.findViewById(id);
        if (btnAddBalance == null) {
            // return missing(...) never actually returns. missing throws, and its binding return
            // type only lets each check end in a return statement.
            return missing(rootView, id);
        }
        id = R.id.viewAddBalanceDisableOverlay;
        View viewAddBalanceDisableOverlay = rootView.findViewById(id);
        if (viewAddBalanceDisableOverlay == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout root to be a NestedScrollView, otherwise ClassCastException
        // is thrown.
        return new FragmentWalletBinding((NestedScrollView) rootView, imgBanner, tvBalance, lnrLytBalanceLimitError, tvBalanceLimitError, lnrLytPayAmounts, lnrLytCustomPayAmount, etCustomPayAmount, imgBtnCloseCustomPayAmount, btnConfirmCustomPayAmount, tvPaymentHeaderSavedCards, tvPaymentHeaderNewCard, rvSavedCreditCards, creditCardGroup, lytCardNumber, cardNumber, months, years, cardCvvParent, cardCvv, saveCard, btnAddBalance, viewAddBalanceDisableOverlay);
    }

    /**
     * Always throws a NullPointerException with the failed view's resource name; the declared
     * FragmentWalletBinding is never returned.
     */
    private static FragmentWalletBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
