/*
 * RxJava consumer that feeds wallet responses into a WalletViewModel's LiveData, with one consumer
 * instance per response kind. Withdraw and withdraw-details responses update the balance data
 * through a ViewCallback. A post-withdraw response posts a ShowSuccess message to the message
 * view.
 */
package app.wallet2;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.dispatch.ViewCallback;

import app.helper.BundleFactory;

import app.model6.PostWithdrawResponse;
import app.model6.WithDrawDetailsResponse;
import app.model6.WithdrawResponse;

import app.ui3.LiveDataExtensionsKt;

import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class WalletRefundConsumer implements Consumer {
    public final int type;
    public final WalletViewModel viewModel;

    public WalletRefundConsumer(WalletViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    // The type selects which kind of response this consumer handles
    @Override
    public final void accept(Object item) {
        switch (this.type) {
            case 0: {
                WithdrawResponse withdrawResponse = (WithdrawResponse) item;
                // For type 0 the item must be a WithdrawResponse, and for type 1 a
                // WithDrawDetailsResponse, or the cast throws ClassCastException. Both cases
                // update the balance data and differ only in the ViewCallback code.
                LiveDataExtensionsKt.updateValueWith(this.viewModel.get_balanceData(), (Function1) new ViewCallback(27, withdrawResponse));
                return;
            }
            case 1: {
                WithDrawDetailsResponse withDrawDetailsResponse = (WithDrawDetailsResponse) item;
                LiveDataExtensionsKt.updateValueWith(this.viewModel.get_balanceData(), (Function1) new ViewCallback(26, withDrawDetailsResponse));
                return;
            }
            default: {
                PostWithdrawResponse response = (PostWithdrawResponse) item;
                MutableLiveData messageSource = this.viewModel.get_messageView();
                String str =
                        response.getSuccessMessage();
                // A missing success message becomes the empty string, so ShowSuccess always gets
                // non-null text.
                if (str == null) {
                    str = "";
                }
                Bundle bundleOf =
                        BundleFactory.bundleOf(new Pair<>("WalletRefundFragment", response));
                // The response travels in the bundle under the key WalletRefundFragment. setValue
                // must run on the main thread, so this consumer has to be called there.
                messageSource.setValue(new ShowSuccess(str, bundleOf));
                return;
            }
        }
    }
}
