/*
 * Receives the PasswordResult of a recover or change-password request and publishes its
 * successMessage to the owning view model's resultLiveData through setOrPostValue.
 */
package changepassword.helpers;

import app.ui3.LiveDataExtensionsKt;
import com.rallemex.rallemex.changepassword.ChangePasswordViewModel;
import com.rallemex.rallemex.network.usecases.auth.RecoverOrChangePasswordUseCase;
import io.reactivex.functions.Consumer;

public final class ChangePasswordResultConsumer implements Consumer {
    public final int KINDID;
    public final ChangePasswordViewModel owner;

    public ChangePasswordResultConsumer(ChangePasswordViewModel owner, int KINDID) {
        this.KINDID = KINDID;
        this.owner = owner;
    }


    @Override
    public final void accept(Object kindResult) {
        // This cast expects a PasswordResult; any other value throws ClassCastException before the
        // switch runs.
        RecoverOrChangePasswordUseCase.PasswordResult recoverOrChangeResult = (RecoverOrChangePasswordUseCase.PasswordResult) kindResult;
        // Both branches publish the same field, so kind 0 (recovery) and kind 1 (change), as
        // ChangePasswordLambda passes them, behave the same.
        switch (KINDID) {
            case 0:
                LiveDataExtensionsKt.setOrPostValue(this.owner.resultLiveData, recoverOrChangeResult.successMessage);
                return;
            default:
                LiveDataExtensionsKt.setOrPostValue(this.owner.resultLiveData, recoverOrChangeResult.successMessage);
                return;
        }
    }
}
