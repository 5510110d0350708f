/*
 * Maps wallet-creation outcomes for WalletCreateViewModel2 onto resultLiveData. Variant 0 branches
 * on wallet status: 1 sets SmsSent, 0 fetches user info through dataSource, 2 sets
 * WalletAlreadyExists, and any other status, null included, sets ShowError when a message exists.
 * Any other variant sets ShowContract for a non-empty contract.
 */
package app.wallet;

import androidx.lifecycle.MutableLiveData;

import app.coupon.events.SessionCallback;
import com.rallemex.rallemex.network.model.UserInfoRequest;

import com.rallemex.rallemex.network.model.WalletCreateResponse;
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateUseCase;
import com.rallemex.data.models.CsContractModel;

import io.reactivex.functions.Consumer;

public final class WalletCreateResultConsumer implements Consumer {
    public final int variant;
    public final WalletCreateViewModel2 viewModel;

    public WalletCreateResultConsumer(WalletCreateViewModel2 viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        WalletCreateViewModel2 viewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                WalletCreateUseCase.Result result = (WalletCreateUseCase.Result) value;
                WalletCreateResponse response = result.getCreateResponse();
                MutableLiveData resultLiveData = viewModel.resultLiveData;
                Integer walletStatusAlias = response.getWalletStatus();
                if (walletStatusAlias != null && walletStatusAlias.intValue() == 1) {
                    resultLiveData.setValue(new SmsSent(response));
                } else if (walletStatusAlias != null && walletStatusAlias.intValue() == 0) {
                    // Status 0 sets nothing on resultLiveData here; the response goes on to a
                    // SessionCallback together with the view model.
                    viewModel.addDisposable(viewModel.dataSource.execute(new UserInfoRequest(), new SessionCallback(3, viewModel, response)));
                } else if (walletStatusAlias == null || walletStatusAlias.intValue() != 2) {
                    String messageAlias = response.getMessage();
                    if (messageAlias != null) {
                        resultLiveData.setValue(new ShowError(messageAlias));
                    }
                } else {
                    resultLiveData.setValue(new WalletAlreadyExists(response));
                }
                break;
            default:
                CsContractModel contractModel = (CsContractModel) value;
                String walletContract = contractModel.getWalletContract();
                // A null contract becomes "", so a null and an empty contract both set nothing and
                // report no error.
                String contract = walletContract != null ? walletContract : "";
                if (contract.length() > 0) {
                    viewModel.resultLiveData.setValue(new ShowContract(contract));
                }
                break;
        }
    }
}
