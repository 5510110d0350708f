package app.checkout.mapping;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.additionalproduct.EndlessScrollListener;

import com.rallemex.rallemex.wallet.mywallet.WalletSummarySheet;

import properties.DelegatedProperty;

public final class SummaryScrollListener extends EndlessScrollListener {

    public final WalletSummarySheet sheet;


    public SummaryScrollListener(WalletSummarySheet walletSummarySheet, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.sheet = walletSummarySheet;
    }


    /**
     * Every load-more signal sends the same LoadMoreAction; the value of i is not passed on.
     */
    @Override
    public final void onLoadMore(int i) {
        DelegatedProperty[] delegatedProperties = WalletSummarySheet.delegatedProperties;
        ((WalletTransactionsViewModel) this.sheet.viewModel.getValue()).onAction(LoadMoreAction.INSTANCE);
    }
}
