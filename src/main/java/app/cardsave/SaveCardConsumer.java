/*
 * Turns card-registration results into view-model state. Kind 0 takes a plain
 * CheckRegisterCardResponse. Any other kind takes a SaveCardPostUseCase.SaveCardResult and picks a
 * path by its subtype. A successful response is stored in the view model's mutableStore and then
 * raises an analytics user flag, while a 3-D Secure demand goes to mutableThreeDsRequired alone.
 */
package app.cardsave;

import com.rallemex.rallemex.network.usecases.storedcards.SaveCardPostUseCase;
import com.rallemex.rallemex.ui.cards.save.CardSaveViewModel;

import app.model6.CheckRegisterCardResponse;

import app.ui3.LiveDataExtensionsKt;

import io.reactivex.functions.Consumer;

import kotlin.NoWhenBranchMatchedException;

public final class SaveCardConsumer implements Consumer {
    /**
     * Selects the branch in accept. Kind 0 expects a response object and every other value expects
     * a SaveCardResult, so a mismatched object fails with ClassCastException.
     */
    public final int kind;
    public final CardSaveViewModel viewModel;

    public SaveCardConsumer(CardSaveViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CheckRegisterCardResponse checkRegisterCardResponse = (CheckRegisterCardResponse) obj;
                LiveDataExtensionsKt.setOrPostValue(this.viewModel.mutableStore, checkRegisterCardResponse);
                this.viewModel.analyticsManager.setUserFlag("has_registered_active_credit_card");
                return;
            default:
                SaveCardPostUseCase.SaveCardResult saveCardResult = (SaveCardPostUseCase.SaveCardResult) obj;
                if (saveCardResult instanceof SaveCardPostUseCase.SaveCardResult.Success) {
                    CheckRegisterCardResponse data = ((SaveCardPostUseCase.SaveCardResult.Success) saveCardResult).getData();
                    LiveDataExtensionsKt.setOrPostValue(this.viewModel.mutableStore, data);
                    this.viewModel.analyticsManager.setUserFlag("has_registered_active_credit_card");
                    return;
                } else if (saveCardResult instanceof SaveCardPostUseCase.SaveCardResult.ThreeDsRequired) {
                    // Unlike Success, this path sets no analytics flag and leaves mutableStore
                    // unchanged.
                    LiveDataExtensionsKt.setOrPostValue(this.viewModel.mutableThreeDsRequired, (SaveCardPostUseCase.SaveCardResult.ThreeDsRequired) saveCardResult);
                    return;
                } else {
                    // Any SaveCardResult subtype other than the two handled ends here with
                    // NoWhenBranchMatchedException, so a new result subtype needs its own branch.
                    throw new NoWhenBranchMatchedException();
                }
        }
    }
}
