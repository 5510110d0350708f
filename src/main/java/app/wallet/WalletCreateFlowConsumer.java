/*
 * Handles wallet-creation outcomes for WalletCreateViewModel. Variant 0 takes a create result,
 * updates uiState, then branches on wallet status. Status 1 emits NavigateToVerification. Status 0
 * tracks analytics, refreshes user info and emits NavigateToWallet. Status 2 updates uiState from
 * the response. Any other variant takes a contract model and emits ShowContractContent, or reports
 * an error.
 */
package app.wallet;

import androidx.lifecycle.MutableLiveData;

import com.rallemex.rallemex.network.model.WalletCreateResponse;
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateUseCase;
import com.rallemex.data.models.CsContractModel;

import app.dispatch.ViewCallback;
import app.ui3.ErrorReportingKt;
import app.ui3.LiveDataExtensionsKt;
import app.inject.UiCallbacks;
import com.rallemex.rallemex.network.model.UserInfoRequest;
import app.reviews.CallbackAdapter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class WalletCreateFlowConsumer implements Consumer {
    public final int variant;
    public final WalletCreateViewModel viewModel;

    public WalletCreateFlowConsumer(WalletCreateViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        WalletCreateViewModel viewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                WalletCreateUseCase.Result result = (WalletCreateUseCase.Result) value;
                // This uiState update runs before the status branch, so it happens for every
                // result, including a null or unknown status that emits nothing.
                LiveDataExtensionsKt.updateValueWith(viewModel.uiState, (Function1) new UiCallbacks(6));
                WalletCreateResponse response = result.getCreateResponse();
                MutableLiveData eventStore = viewModel.eventStore;
                Integer walletStatusAlias = response.getWalletStatus();
                String noPhone = null;
                if (walletStatusAlias != null && walletStatusAlias.intValue() == 1) {
                    UiState state = viewModel.currentState.getValue();
                    // The response is copied with its fourth field replaced by the current state's
                    // prefix joined to its phone number. Prefix "P" and number "N" give "PN"; with
                    // no current state that field becomes null.
                    eventStore.setValue(new NavigateToVerification(response.copy(response.getCodeLength(), response.getExpireTime(), response.getMessage(), state != null ? state.getPrefix().concat(state.getPhoneNumber()) : noPhone, response.getWalletStatus(), response.getErrors(), response.getPopup())));
                } else if (walletStatusAlias != null && walletStatusAlias.intValue() == 0) {
                    viewModel.analyticsManager.trackEvent("has_wallet", null, null, null);
                    // The user-info request is registered through addDisposable before the
                    // NavigateToWallet event is set.
                    viewModel.addDisposable(viewModel.sessionStore.execute(new UserInfoRequest(), new CallbackAdapter(1)));
                    eventStore.setValue(new NavigateToWallet(response));
                } else if (walletStatusAlias != null && walletStatusAlias.intValue() == 2) {
                    LiveDataExtensionsKt.updateValueWith(viewModel.uiState, (Function1) new ViewCallback(4, response));
                }
                break;
            default:
                CsContractModel contractModel = (CsContractModel) value;
                String walletContract = contractModel.getWalletContract();
                // Only a non-null, non-empty contract is shown; both null and "" go to reportError
                // and emit no event.
                if (walletContract != null && walletContract.length() != 0) {
                    LiveDataExtensionsKt.setOrPostValue(viewModel.eventStore, new ShowContractContent(walletContract));
                    break;
                } else {
                    ErrorReportingKt.reportError("Wallet contract is null or empty");
                    break;
                }
        }
    }
}
