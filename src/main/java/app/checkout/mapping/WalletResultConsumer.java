/*
 * Rx Consumer whose index chooses how a WalletViewModel handles one emitted result. CVV-required
 * and saved-card responses update the balance state through BranchingCallback, and a wallet
 * response is rendered. Any other index treats the value as a balance-check response.
 */
package app.checkout.mapping;

import androidx.lifecycle.MutableLiveData;

import com.rallemex.rallemex.network.model.WalletResponse;

import app.dispatch.BranchingCallback;
import app.model6.BalanceCheckResponse;
import app.model6.CvvRequiredResponse;
import app.model6.SavedCreditCards;
import app.ui3.LiveDataExtensionsKt;

import io.reactivex.functions.Consumer;

public final class WalletResultConsumer implements Consumer {

    public final int index;
    public final WalletViewModel presenter;

    public WalletResultConsumer(WalletViewModel presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        WalletViewModel walletViewModel = this.presenter;
        // The index must match the stream's element type: each case casts obj, so a mismatch
        // throws ClassCastException.
        switch (this.index) {
            case 0:
                CvvRequiredResponse cvvRequiredResponse = (CvvRequiredResponse) obj;
                // BranchingCallback branch 13 gets the view model and the response, and is applied
                // to the current balance state.
                LiveDataExtensionsKt.updateValueWith((MutableLiveData) walletViewModel.balanceState, new BranchingCallback(13, walletViewModel, cvvRequiredResponse));
                return;
            case 1:
                SavedCreditCards savedCreditCards = (SavedCreditCards) obj;
                LiveDataExtensionsKt.updateValueWith((MutableLiveData) walletViewModel.balanceState, new BranchingCallback(14, walletViewModel, savedCreditCards));
                return;
            case 2:
                walletViewModel.render((WalletResponse) obj);
                return;
        }
        // This is reached for any index above 2, not only 3.
        BalanceCheckResponse balanceCheckResponse = (BalanceCheckResponse) obj;
        // The success message is posted first, and then loadBalance is called to fetch the balance
        // again.
        walletViewModel.eventState.setValue(new ShowSuccessMessage(balanceCheckResponse.successText()));
        walletViewModel.loadBalance();
    }
}
