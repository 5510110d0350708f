/*
 * Endless-scroll listener for the wallet summary sheet that sends a single load-more action to the
 * sheet's view model whenever the base listener asks for more.
 */
package app.checkout.mapping;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.additionalproduct.EndlessScrollListener;

import com.rallemex.rallemex.wallet.mywallet.WalletSummarySheet;

public final class SummaryScrollListener extends EndlessScrollListener {

    public final WalletSummarySheet sheet;


    public SummaryScrollListener(WalletSummarySheet walletSummarySheet, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.sheet = walletSummarySheet;
    }


    @Override
    public final void onLoadMore(int i) {
        this.sheet.getViewModel().onAction(LoadMoreAction.INSTANCE);
    }
}
