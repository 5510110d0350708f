/*
 * Binds credit_detail_fragment, whose root is a NestedScrollView, to its views. Several of these
 * are nested bindings: the top header, the FAQ item and four info rows are each found as plain
 * Views and handed to their own bind. bind looks up views one at a time and passes the first null
 * to missing. missing always throws, and its return type only lets each check be written as a
 * return. The constructor is private, so instances come only from bind or inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.base.views.CustomPieChart;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/credit_detail_fragment: the views its screen looks up.
 */
public final class CreditDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final LayoutCreditTopHeaderBinding contentApplicationTopHeader;

    @NonNull
    public final LinearLayout faqRoot;

    @NonNull
    public final ListItemCreditFaqBinding listItemFaq;

    @NonNull
    public final CustomPieChart pieChart;

    @NonNull
    public final LinearLayout pieSidell;

    /**
     * creditRate and the three fields after it share the row binding type
     * LayoutCreditInfoRowBinding, each bound from a different id.
     */
    @NonNull
    public final LayoutCreditInfoRowBinding creditRate;

    @NonNull
    public final LayoutCreditInfoRowBinding monthlyInstallment;

    @NonNull
    public final LayoutCreditInfoRowBinding creditCount;

    @NonNull
    public final LayoutCreditInfoRowBinding totalAmount;

    @NonNull
    public final Button applyEvent;

    private CreditDetailFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextView infoText, @NonNull LayoutCreditTopHeaderBinding contentApplicationTopHeader, @NonNull LinearLayout faqRoot, @NonNull ListItemCreditFaqBinding listItemFaq, @NonNull CustomPieChart pieChart, @NonNull LinearLayout pieSidell, @NonNull LayoutCreditInfoRowBinding creditRate, @NonNull LayoutCreditInfoRowBinding monthlyInstallment, @NonNull LayoutCreditInfoRowBinding creditCount, @NonNull LayoutCreditInfoRowBinding totalAmount, @NonNull Button applyEvent) {
        this.rootView = rootView;
        this.infoText = infoText;
        this.contentApplicationTopHeader = contentApplicationTopHeader;
        this.faqRoot = faqRoot;
        this.listItemFaq = listItemFaq;
        this.pieChart = pieChart;
        this.pieSidell = pieSidell;
        this.creditRate = creditRate;
        this.monthlyInstallment = monthlyInstallment;
        this.creditCount = creditCount;
        this.totalAmount = totalAmount;
        this.applyEvent = applyEvent;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated unattached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent still supplies layout params. Adding the
        // view is done by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.credit_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditDetailFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order, and the first missing id ends the bind. Later ids are never
        // checked in that case.
        id = R.id.infoText;
        TextView infoText = rootView.findViewById(id);
        if (infoText == null) {
            return missing(rootView, id);
        }
        id = R.id.contentApplicationTopHeader;
        View contentApplicationTopHeaderView = rootView.findViewById(id);
        if (contentApplicationTopHeaderView == null) {
            return missing(rootView, id);
        }
        // The header is bound before faqRoot is looked up. If the header's own bind fails, that
        // error therefore surfaces before any later missing id in this layout is reported.
        LayoutCreditTopHeaderBinding contentApplicationTopHeader = LayoutCreditTopHeaderBinding.bind(contentApplicationTopHeaderView);
        id = R.id.faqRoot;
        LinearLayout faqRoot = rootView.findViewById(id);
        if (faqRoot == null) {
            return missing(rootView, id);
        }
        id = R.id.listItemFaq;
        View listItemFaqView = rootView.findViewById(id);
        if (listItemFaqView == null) {
            return missing(rootView, id);
        }
        ListItemCreditFaqBinding listItemFaq = ListItemCreditFaqBinding.bind(listItemFaqView);
        id = R.id.pieChart;
        CustomPieChart pieChart = rootView.findViewById(id);
        if (pieChart == null) {
            return missing(rootView, id);
        }
        id = R.id.pieSidell;
        LinearLayout pieSidell = rootView.findViewById(id);
        if (pieSidell == null) {
            return missing(rootView, id);
        }
        id = R.id.creditRate;
        View creditRateView = rootView.findViewById(id);
        if (creditRateView == null) {
            return missing(rootView, id);
        }
        // Each info row is bound right after its own check. This gives four separate
        // LayoutCreditInfoRowBinding instances over four separate subtrees of one layout type.
        LayoutCreditInfoRowBinding creditRate = LayoutCreditInfoRowBinding.bind(creditRateView);
        id = R.id.monthlyInstallment;
        View monthlyInstallmentView = rootView.findViewById(id);
        if (monthlyInstallmentView == null) {
            return missing(rootView, id);
        }
        LayoutCreditInfoRowBinding monthlyInstallment = LayoutCreditInfoRowBinding.bind(monthlyInstallmentView);
        id = R.id.creditCount;
        View creditCountView = rootView.findViewById(id);
        if (creditCountView == null) {
            return missing(rootView, id);
        }
        LayoutCreditInfoRowBinding creditCount = LayoutCreditInfoRowBinding.bind(creditCountView);
        id = R.id.totalAmount;
        View totalAmountView = rootView.findViewById(id);
        if (totalAmountView == null) {
            return missing(rootView, id);
        }
        LayoutCreditInfoRowBinding totalAmount = LayoutCreditInfoRowBinding.bind(totalAmountView);
        id = R.id.applyEvent;
        Button applyEvent = rootView.findViewById(id);
        if (applyEvent == null) {
            return missing(rootView, id);
        }
        // The root is cast only after all lookups succeed. A root that is not a NestedScrollView
        // throws ClassCastException here.
        return new CreditDetailFragmentBinding((NestedScrollView) rootView, infoText, contentApplicationTopHeader, faqRoot, listItemFaq, pieChart, pieSidell, creditRate, monthlyInstallment, creditCount, totalAmount, applyEvent);
    }

    /**
     * Never returns normally. It turns id into its resource name and throws NullPointerException;
     * the return type exists only to match bind's.
     */
    private static CreditDetailFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
