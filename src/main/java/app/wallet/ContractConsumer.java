/*
 * Handles wallet use-case results for WalletCreateVerifyViewModel, with the variant selecting the
 * result type. Variant 0 takes a create result and sets createLiveData to true. Any other value
 * takes a verify result and publishes its response data to verifyLiveData.
 */
package app.wallet;

import com.rallemex.rallemex.network.usecases.wallet.WalletCreateUseCase;
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateVerifyUseCase;

import app.ui3.LiveDataExtensionsKt;
import io.reactivex.functions.Consumer;

public final class ContractConsumer implements Consumer {
    public final int variant;
    public final WalletCreateVerifyViewModel viewModel;

    public ContractConsumer(WalletCreateVerifyViewModel walletCreateVerifyViewModel, int i) {
        this.variant = i;
        this.viewModel = walletCreateVerifyViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                // The result's contents are not read; only its arrival matters, since the value
                // set is always TRUE.
                WalletCreateUseCase.Result2 result = (WalletCreateUseCase.Result2) obj;
                LiveDataExtensionsKt.setOrPostValue(this.viewModel.createLiveData, Boolean.TRUE);
                break;
            default:
                WalletCreateVerifyUseCase.Result2 result2 = (WalletCreateVerifyUseCase.Result2) obj;
                LiveDataExtensionsKt.setOrPostValue(this.viewModel.verifyLiveData, result2.response.getData());
                break;
        }
    }
}
