/*
 * Holds the two labels of a wallet balance layout, a LinearLayout root with levelLbl and expLbl
 * under it. It builds that holder from a fresh inflation or from an existing view. Both inflate
 * overloads end in bind, which looks up the labels by id and passes them with the root to the
 * private constructor. SheetWalletSummaryBinding also calls bind, on its included balance view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_wallet_balance_info: the views its screen looks up.
 */
public final class LayoutWalletBalanceInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView levelLbl;

    @NonNull
    public final TextView expLbl;

    private LayoutWalletBalanceInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView levelLbl, @NonNull TextView expLbl) {
        this.rootView = rootView;
        this.levelLbl = levelLbl;
        this.expLbl = expLbl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWalletBalanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWalletBalanceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it, and attaching
        // is left to the next step, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_wallet_balance_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWalletBalanceInfoBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.levelLbl;
        TextView levelLbl = rootView.findViewById(id);
        if (levelLbl == null) {
            return missing(rootView, id);
        }
        id = R.id.expLbl;
        TextView expLbl = rootView.findViewById(id);
        if (expLbl == null) {
            return missing(rootView, id);
        }
        // The root is cast here, so a root that is not a LinearLayout fails with
        // ClassCastException even after both labels were found.
        return new LayoutWalletBalanceInfoBinding((LinearLayout) rootView, levelLbl, expLbl);
    }

    /**
     * Declared to return the binding only so bind can write return missing(...); it always throws,
     * and the message names the id's resource.
     */
    private static LayoutWalletBalanceInfoBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
