/*
 * Implements two callbacks for ChangePasswordFragment, chosen by KINDID. Kind 0 returns the
 * fragment's arguments Bundle and fails at once if it is null. Any other kind submits the password
 * form. In recovery mode it sends a recover request built from the stored email and token plus the
 * two new-password fields; otherwise it sends a change request built from the current, new and
 * repeated password fields. Each request runs through the view model's use case, the resulting
 * subscription is handed to trackDisposable, and results go to a ChangePasswordResultConsumer.
 */
package changepassword.helpers;

import android.os.Bundle;

import app.support.ViewModelLazy;
import app.util3.CommonUtils;
import kotlin.jvm.functions.Function0;
import com.rallemex.rallemex.changepassword.ChangePasswordFragment;
import com.rallemex.rallemex.changepassword.ChangePasswordViewModel;
import com.rallemex.rallemex.network.usecases.auth.RecoverOrChangePasswordUseCase;
import navigation.NavArgsLazy;
import reflect.KProperty;
import kotlin.Unit;
import app.model6.ChangePasswordModel;
import app.model6.RecoverPasswordRequest;

public final class ChangePasswordLambda implements Function0 {
    public final int KINDID;
    public final ChangePasswordFragment fragment;

    public ChangePasswordLambda(ChangePasswordFragment fragment, int KINDID) {
        this.KINDID = KINDID;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch(KINDID) {
            case 0:
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Throwing instead of returning null means callers of kind 0 always get a Bundle,
                // and a fragment without arguments fails on first access.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                ViewModelLazy viewModelLazy = fragment.viewModel;
                KProperty[] kPropertyArr = ChangePasswordFragment.bindingPropertyRefs;
                NavArgsLazy viewModelLazy2 = fragment.stateViewModel;
                // The state is read again through getValue for each field. A null recovery token
                // or email is sent as an empty string rather than stopping the request.
                if (((ChangePasswordState) viewModelLazy2.getValue()).isRecovery) {
                    ChangePasswordViewModel changePasswordViewModel = (ChangePasswordViewModel) viewModelLazy.getValue();
                    String recoveryToken = ((ChangePasswordState) viewModelLazy2.getValue()).recoveryToken;
                    if (recoveryToken == null) {
                        recoveryToken = "";
                    }
                    String email = ((ChangePasswordState) viewModelLazy2.getValue()).email;
                    if (email == null) {
                        email = "";
                    }
                    // Consumer kind 0 marks the recovery result and kind 1 marks the change
                    // result. Field text comes from getTextOrEmpty, so empty inputs are sent as
                    // empty strings.
                    changePasswordViewModel.trackDisposable(changePasswordViewModel.recoverOrChangePasswordUseCase.execute(new RecoverOrChangePasswordUseCase.PasswordRequest.RecoverRequest(new RecoverPasswordRequest(email, recoveryToken, CommonUtils.getTextOrEmpty(fragment.getBinding7().newPasswordInput), CommonUtils.getTextOrEmpty(fragment.getBinding7().newPasswordRepeatInput))), new ChangePasswordResultConsumer(changePasswordViewModel, 0)));
                } else {
                    ChangePasswordViewModel changePasswordViewModel2 = (ChangePasswordViewModel) viewModelLazy.getValue();
                    ChangePasswordModel changePasswordModel = new ChangePasswordModel(CommonUtils.getTextOrEmpty(fragment.getBinding7().currentPasswordInput), CommonUtils.getTextOrEmpty(fragment.getBinding7().newPasswordInput), CommonUtils.getTextOrEmpty(fragment.getBinding7().newPasswordRepeatInput));
                    changePasswordViewModel2.trackDisposable(changePasswordViewModel2.recoverOrChangePasswordUseCase.execute(new RecoverOrChangePasswordUseCase.PasswordRequest.ChangePasswordRequest(changePasswordModel)  , new ChangePasswordResultConsumer(changePasswordViewModel2,1)));
                }

                return Unit.INSTANCE;
        }
    }
}
