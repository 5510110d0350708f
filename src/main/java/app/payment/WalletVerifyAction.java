/*
 * Function object bound to a WalletCreateVerifyUseCase that either tracks a created wallet from an
 * API response or maps an SMS verify response to the use case's customer info observable.
 */
package app.payment;

import com.rallemex.rallemex.network.usecases.wallet.WalletCreateVerifyUseCase;
import com.rallemex.corev2.data.ApiResponse;

import app.model6.SmsVerifyResponse;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class WalletVerifyAction implements Function1 {
    public final WalletCreateVerifyUseCase useCase;
    public final int mode;

    public WalletVerifyAction(WalletCreateVerifyUseCase useCase, int mode) {
        this.mode = mode;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke(Object data) {
        switch (mode) {
            case 0: 
                WalletCreateVerifyUseCase.trackWalletCreated(useCase, (ApiResponse) data);
                // Mode 0 works only by side effect and yields Unit, unlike the other branch, which
                // returns the use case's result.
                return Unit.INSTANCE;

            default:
                // Every mode other than 0 lands here, with the argument cast to SmsVerifyResponse.
                return WalletCreateVerifyUseCase.createCustomerInfoObservable(useCase, (SmsVerifyResponse) data);
        }
    }
}
