/*
 * Binds the wallet summary sheet: a LinearLayout root with an included wallet balance view, a
 * withdraw text and a transactions RecyclerView. bind finds the balance view and binds it through
 * LayoutWalletBalanceInfoBinding.bind, so the two bindings nest. It then finds the remaining two
 * views, and a missing view at either level ends in a NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_wallet_summary: the views its screen looks up.
 */
public final class SheetWalletSummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutWalletBalanceInfoBinding lytWalletBalanceInfo;

    @NonNull
    public final TextView tvWithdraw;

    @NonNull
    public final RecyclerView rvTransactions;

    private SheetWalletSummaryBinding(@NonNull LinearLayout rootView, @NonNull LayoutWalletBalanceInfoBinding lytWalletBalanceInfo, @NonNull TextView tvWithdraw, @NonNull RecyclerView rvTransactions) {
        this.rootView = rootView;
        this.lytWalletBalanceInfo = lytWalletBalanceInfo;
        this.tvWithdraw = tvWithdraw;
        this.rvTransactions = rvTransactions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetWalletSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetWalletSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; with attachToParent true, addView below needs
        // that parent to be non-null.
        View root = inflater.inflate(R.layout.sheet_wallet_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetWalletSummaryBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.lytWalletBalanceInfo;
        View lytWalletBalanceInfoView = rootView.findViewById(id);
        if (lytWalletBalanceInfoView == null) {
            return missing(rootView, id);
        }
        // The nested bind runs before tvWithdraw is searched and looks for levelLbl and expLbl
        // only inside this view. So a missing expLbl is reported ahead of a missing tvWithdraw,
        // and the included view must itself be a LinearLayout.
        LayoutWalletBalanceInfoBinding lytWalletBalanceInfo = LayoutWalletBalanceInfoBinding.bind(lytWalletBalanceInfoView);
        id = R.id.tvWithdraw;
        TextView tvWithdraw = rootView.findViewById(id);
        if (tvWithdraw == null) {
            return missing(rootView, id);
        }
        id = R.id.rvTransactions;
        RecyclerView rvTransactions = rootView.findViewById(id);
        if (rvTransactions == null) {
            return missing(rootView, id);
        }
        return new SheetWalletSummaryBinding((LinearLayout) rootView, lytWalletBalanceInfo, tvWithdraw, rvTransactions);
    }

    /**
     * It always throws; the binding return type only lets bind write return missing(...).
     */
    private static SheetWalletSummaryBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
