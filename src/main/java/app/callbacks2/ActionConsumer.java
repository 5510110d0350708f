/*
 * Routes each value from an RxJava stream to one result holder on the view model, chosen by kind
 * at construction. accept casts the value to the type that kind expects and passes it, or data
 * taken from it, to k on that holder. A value of the wrong type throws ClassCastException.
 */
package app.callbacks2;

import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse;
import com.rallemex.rallemex.network.usecases.auth.LoginUseCase;
import com.rallemex.rallemex.network.usecases.auth.RegisterUseCase;

import io.reactivex.functions.Consumer;

import app.model6.VerifyConfirmationEmailResponse;

public final class ActionConsumer implements Consumer {
    public final int kind;
    public final UserVerifyEmailSheetViewModel owner;
    
    public ActionConsumer(UserVerifyEmailSheetViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = viewModel;
    }
    
    @Override
    public final void accept(Object value) {
        // Cases 1 and 3 forward the wrapper's data field, not the wrapper itself. Case 4 forwards
        // a new VerificationEvent built from the response message. Any kind outside 0 to 4 behaves
        // like 0.
        switch(this.kind) {
            case 0:
                this.owner.sendConfirmationEmailResult.k((SendConfirmationEmailResponse) value);
                break;
            case 1:
                this.owner.loginResult.k(((LoginUseCase.LoginResult) value).data);
                break;
            case 2:
                this.owner.verifyConfirmationEmailResult.k((VerifyConfirmationEmailResponse) value);
                break;
            case 3:
                this.owner.registerResult.k(((RegisterUseCase.Result2) value).data);
                break;
            case 4:
                this.owner.verificationEvent.k(new VerificationEvent(((VerifyConfirmationEmailResponse) value).getMessage()));
                break;
            default:
                this.owner.sendConfirmationEmailResult.k((SendConfirmationEmailResponse) value);
                break;
        }
    }
}
