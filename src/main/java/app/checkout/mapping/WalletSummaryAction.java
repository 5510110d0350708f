/*
 * Producer whose index chooses what to build for a WalletSummarySheet. Index 0 builds a linear
 * layout manager and index 1 a SummaryScrollListener. Any other value builds a divider decoration
 * using the horizontal divider drawable.
 */
package app.checkout.mapping;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.additionalproduct.DividerItemDecoration;
import app.ui3.RecyclerViewExtensionsKt;

import callbacks.Producer;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.wallet.mywallet.WalletSummarySheet;

import properties.DelegatedProperty;

public final class WalletSummaryAction implements Producer {

    public final int index;
    public final WalletSummarySheet sheet;

    public WalletSummaryAction(WalletSummarySheet walletSummarySheet, int n) {
        this.index = n;
        this.sheet = walletSummarySheet;
    }

    @Override
    public final Object invoke() {
        int n = this.index;
        WalletSummarySheet walletSummarySheet = this.sheet;
        switch (n) {
            case 0: {
                DelegatedProperty[] delegatedProperties = WalletSummarySheet.delegatedProperties;
                return RecyclerViewExtensionsKt.linearLayoutManager$default(walletSummarySheet, false, 1, null);
            }
            case 1: {
                DelegatedProperty[] delegatedProperties = WalletSummarySheet.delegatedProperties;
                // The manager comes from the sheet's layoutManager holder rather than being built
                // fresh, so the scroll listener tracks the same instance that is stored there.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) walletSummarySheet.layoutManager.getValue();
                // The listener keeps a reference to the sheet so it can reach the view model on
                // load-more.
                return new SummaryScrollListener(walletSummarySheet, linearLayoutManager);
            }
        }
        DelegatedProperty[] delegatedProperties = WalletSummarySheet.delegatedProperties;
        // This branch needs a context for the drawable lookup, so it must run while the sheet has
        // one.
        Context context = walletSummarySheet.getContext();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
        // The divider is assigned to the field after construction instead of being passed in.
        dividerItemDecoration.divider = context.getDrawable(R.drawable.divider_horizontal);
        return dividerItemDecoration;
    }
}
