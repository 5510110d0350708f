/*
 * Gathers the 24 children of layout fragment_payment under a LinearLayout root: 17 plain views and
 * 7 included sub-layouts. bind looks them up by ID in field order and throws a
 * NullPointerException naming the first one missing. For each include, it finds the include's root
 * as a plain View, passes it to that layout's own binding class's bind, and stores the returned
 * binding instead of the view. The sub-layout's children are then reached through fields such as
 * creditCardGroup. A built instance never holds a null child field.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.widget.CSCheckBox;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_payment.
 */
public final class FragmentPaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * paymentContent and content are two separate LinearLayout lookups from the root. Their
     * nesting in the layout is not visible from this class.
     */
    @NonNull
    public final LinearLayout paymentContent;

    @NonNull
    public final LinearLayout content;

    /**
     * Holds a nested binding, not a view; it wraps the view found under creditCardGroup.
     * transferGroup, instantTransferGroup, layoutPhoneRow, loyaltyGroup, installmentContainer and
     * invoiceSection follow the same pattern.
     */
    @NonNull
    public final LayoutPaymentCreditCardBinding creditCardGroup;

    @NonNull
    public final LayoutPaymentTransferBinding transferGroup;

    @NonNull
    public final TextView instantTransferInfo;

    @NonNull
    public final LayoutPaymentInstantTransferBinding instantTransferGroup;

    @NonNull
    public final LayoutPaymentPhoneRowBinding layoutPhoneRow;

    /**
     * Bound like any other child. bind only checks that a WebView with this ID exists and applies
     * no settings or content.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final LayoutPaymentLoyaltyBinding loyaltyGroup;

    @NonNull
    public final TextView otherPayment;

    @NonNull
    public final TextView billingGroup;

    /**
     * One of four CSCheckBox fields, along with salesInfoPerm, invoicePerm and checkBox.
     * CSCheckBox is a custom class, so a view of another class under this ID fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final CSCheckBox personalInfoPerm;

    @NonNull
    public final CSCheckBox salesInfoPerm;

    @NonNull
    public final CSCheckBox invoicePerm;

    @NonNull
    public final TextView paymentSecurityInfoText;

    @NonNull
    public final TextView paymentSubscriptionInfo;

    @NonNull
    public final TextView stockWarn;

    /**
     * totalPaymentContainer and totalPrice are independent lookups. totalPrice is found anywhere
     * under the root, not only inside the container.
     */
    @NonNull
    public final LinearLayout totalPaymentContainer;

    @NonNull
    public final TextView totalPrice;

    /**
     * bind checks only that this MaterialButton exists with this type. No click listener is set
     * here.
     */
    @NonNull
    public final MaterialButton complete;

    @NonNull
    public final LayoutPaymentInstallmentBinding installmentContainer;

    @NonNull
    public final CSCheckBox checkBox;

    @NonNull
    public final LayoutPaymentInvoiceSectionBinding invoiceSection;

    @NonNull
    public final TextView invoiceAreaText;

    /**
     * Private, so instances come only from bind, which passes the arguments in this exact order.
     * Adding a child means updating the field, this parameter list, the assignments and the call
     * in bind together.
     */
    private FragmentPaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout paymentContent, @NonNull LinearLayout content, @NonNull LayoutPaymentCreditCardBinding creditCardGroup, @NonNull LayoutPaymentTransferBinding transferGroup, @NonNull TextView instantTransferInfo, @NonNull LayoutPaymentInstantTransferBinding instantTransferGroup, @NonNull LayoutPaymentPhoneRowBinding layoutPhoneRow, @NonNull WebView webView, @NonNull LayoutPaymentLoyaltyBinding loyaltyGroup, @NonNull TextView otherPayment, @NonNull TextView billingGroup, @NonNull CSCheckBox personalInfoPerm, @NonNull CSCheckBox salesInfoPerm, @NonNull CSCheckBox invoicePerm, @NonNull TextView paymentSecurityInfoText, @NonNull TextView paymentSubscriptionInfo, @NonNull TextView stockWarn, @NonNull LinearLayout totalPaymentContainer, @NonNull TextView totalPrice, @NonNull MaterialButton complete, @NonNull LayoutPaymentInstallmentBinding installmentContainer, @NonNull CSCheckBox checkBox, @NonNull LayoutPaymentInvoiceSectionBinding invoiceSection, @NonNull TextView invoiceAreaText) {
        this.rootView = rootView;
        this.paymentContent = paymentContent;
        this.content = content;
        this.creditCardGroup = creditCardGroup;
        this.transferGroup = transferGroup;
        this.instantTransferInfo = instantTransferInfo;
        this.instantTransferGroup = instantTransferGroup;
        this.layoutPhoneRow = layoutPhoneRow;
        this.webView = webView;
        this.loyaltyGroup = loyaltyGroup;
        this.otherPayment = otherPayment;
        this.billingGroup = billingGroup;
        this.personalInfoPerm = personalInfoPerm;
        this.salesInfoPerm = salesInfoPerm;
        this.invoicePerm = invoicePerm;
        this.paymentSecurityInfoText = paymentSecurityInfoText;
        this.paymentSubscriptionInfo = paymentSubscriptionInfo;
        this.stockWarn = stockWarn;
        this.totalPaymentContainer = totalPaymentContainer;
        this.totalPrice = totalPrice;
        this.complete = complete;
        this.installmentContainer = installmentContainer;
        this.checkBox = checkBox;
        this.invoiceSection = invoiceSection;
        this.invoiceAreaText = invoiceAreaText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached root with no layout params from a parent. The caller must attach
     * getRoot() itself.
     */
    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When attachToParent is true, the root is
        // added once by the addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so missing() reports the ID that failed. Lookups
        // run in field order, so when several IDs are missing only the earliest is named.
        int id;
        id = R.id.paymentContent;
        LinearLayout paymentContent = rootView.findViewById(id);
        if (paymentContent == null) {
            throw missing(rootView, id);
        }
        id = R.id.content;
        LinearLayout content = rootView.findViewById(id);
        if (content == null) {
            throw missing(rootView, id);
        }
        // Each include is found as a plain View and null-checked here, then passed to the nested
        // binding's bind. That call runs only after the include itself is known to exist.
        id = R.id.creditCardGroup;
        View creditCardGroupView = rootView.findViewById(id);
        if (creditCardGroupView == null) {
            throw missing(rootView, id);
        }
        // The sub-layout is bound before the remaining lookups. Any exception thrown by the nested
        // bind is raised ahead of a missing ID later in this method.
        LayoutPaymentCreditCardBinding creditCardGroup = LayoutPaymentCreditCardBinding.bind(creditCardGroupView);
        id = R.id.transferGroup;
        View transferGroupView = rootView.findViewById(id);
        if (transferGroupView == null) {
            throw missing(rootView, id);
        }
        LayoutPaymentTransferBinding transferGroup = LayoutPaymentTransferBinding.bind(transferGroupView);
        id = R.id.instantTransferInfo;
        TextView instantTransferInfo = rootView.findViewById(id);
        if (instantTransferInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.instantTransferGroup;
        View instantTransferGroupView = rootView.findViewById(id);
        if (instantTransferGroupView == null) {
            throw missing(rootView, id);
        }
        LayoutPaymentInstantTransferBinding instantTransferGroup = LayoutPaymentInstantTransferBinding.bind(instantTransferGroupView);
        id = R.id.layoutPhoneRow;
        View layoutPhoneRowView = rootView.findViewById(id);
        if (layoutPhoneRowView == null) {
            throw missing(rootView, id);
        }
        LayoutPaymentPhoneRowBinding layoutPhoneRow = LayoutPaymentPhoneRowBinding.bind(layoutPhoneRowView);
        id = R.id.webView;
        WebView webView = rootView.findViewById(id);
        if (webView == null) {
            throw missing(rootView, id);
        }
        // loyaltyGroup follows webView in lookup order. Like the other includes, it is stored as
        // its binding, LayoutPaymentLoyaltyBinding.
        id = R.id.loyaltyGroup;
        View loyaltyGroupView = rootView.findViewById(id);
        if (loyaltyGroupView == null) {
            throw missing(rootView, id);
        }
        LayoutPaymentLoyaltyBinding loyaltyGroup = LayoutPaymentLoyaltyBinding.bind(loyaltyGroupView);
        id = R.id.otherPayment;
        TextView otherPayment = rootView.findViewById(id);
        if (otherPayment == null) {
            throw missing(rootView, id);
        }
        id = R.id.billingGroup;
        TextView billingGroup = rootView.findViewById(id);
        if (billingGroup == null) {
            throw missing(rootView, id);
        }
        id = R.id.personalInfoPerm;
        CSCheckBox personalInfoPerm = rootView.findViewById(id);
        if (personalInfoPerm == null) {
            throw missing(rootView, id);
        }
        id = R.id.salesInfoPerm;
        CSCheckBox salesInfoPerm = rootView.findViewById(id);
        if (salesInfoPerm == null) {
            throw missing(rootView, id);
        }
        id = R.id.invoicePerm;
        CSCheckBox invoicePerm = rootView.findViewById(id);
        if (invoicePerm == null) {
            throw missing(rootView, id);
        }
        id = R.id.paymentSecurityInfoText;
        TextView paymentSecurityInfoText = rootView.findViewById(id);
        if (paymentSecurityInfoText == null) {
            throw missing(rootView, id);
        }
        id = R.id.paymentSubscriptionInfo;
        TextView paymentSubscriptionInfo = rootView.findViewById(id);
        if (paymentSubscriptionInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.stockWarn;
        TextView stockWarn = rootView.findViewById(id);
        if (stockWarn == null) {
            throw missing(rootView, id);
        }
        id = R.id.totalPaymentContainer;
        LinearLayout totalPaymentContainer = rootView.findViewById(id);
        if (totalPaymentContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.totalPrice;
        TextView totalPrice = rootView.findViewById(id);
        if (totalPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.complete;
        MaterialButton complete = rootView.findViewById(id);
        if (complete == null) {
            throw missing(rootView, id);
        }
        // installmentContainer is also an include: its field type is
        // LayoutPaymentInstallmentBinding, not a ViewGroup.
        id = R.id.installmentContainer;
        View installmentContainerView = rootView.findViewById(id);
        if (installmentContainerView == null) {
            throw missing(rootView, id);
        }
        LayoutPaymentInstallmentBinding installmentContainer = LayoutPaymentInstallmentBinding.bind(installmentContainerView);
        id = R.id.checkBox;
        CSCheckBox checkBox = rootView.findViewById(id);
        if (checkBox == null) {
            throw missing(rootView, id);
        }
        // invoiceSection is the last nested binding, looked up after installmentContainer and
        // checkBox. Its inner fields come from LayoutPaymentInvoiceSectionBinding, not from this
        // class.
        id = R.id.invoiceSection;
        View invoiceSectionView = rootView.findViewById(id);
        if (invoiceSectionView == null) {
            throw missing(rootView, id);
        }
        LayoutPaymentInvoiceSectionBinding invoiceSection = LayoutPaymentInvoiceSectionBinding.bind(invoiceSectionView);
        id = R.id.invoiceAreaText;
        TextView invoiceAreaText = rootView.findViewById(id);
        if (invoiceAreaText == null) {
            throw missing(rootView, id);
        }
        // Reached only when all 24 lookups succeed. The LinearLayout cast throws
        // ClassCastException if the layout root is of another type.
        return new FragmentPaymentBinding((LinearLayout) rootView, paymentContent, content, creditCardGroup, transferGroup, instantTransferInfo, instantTransferGroup, layoutPhoneRow, webView, loyaltyGroup, otherPayment, billingGroup, personalInfoPerm, salesInfoPerm, invoicePerm, paymentSecurityInfoText, paymentSubscriptionInfo, stockWarn, totalPaymentContainer, totalPrice, complete, installmentContainer, checkBox, invoiceSection, invoiceAreaText);
    }

    /**
     * Shared by all 24 checks. It builds the exception rather than throwing it, and
     * getResourceName throws Resources.NotFoundException if the ID is unknown.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
