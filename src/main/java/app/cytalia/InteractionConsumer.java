package app.cytalia;

import app.model6.SellerQuestionModel;
import app.ui3.NumberExtensionsKt;

import io.reactivex.functions.Consumer;

import product.detail.QuestionLikeUseCase;

/**
 * One consumer for three like-flow callbacks. The kind given at construction picks which one runs.
 */
public final class InteractionConsumer implements Consumer {
    public final int kind;
    public final CytaLiaViewModel owner;
    public final SellerQuestionModel source;

    public InteractionConsumer(CytaLiaViewModel cytaLiaViewModel, SellerQuestionModel sellerQuestionModel, int kind) {
        this.kind = kind;
        owner = cytaLiaViewModel;
        source = sellerQuestionModel;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            // Kind 0 posts the question as not liked, with its count passed through adjustCount
            // with 0.
            case 0:
                owner.pendingLike.setValue(new LikeState(source.getSellerQuestionIdToken2(), false, NumberExtensionsKt.adjustCount(source.getLikeCount2(), 0)));
                return;
            case 1:
                {
                    QuestionLikeUseCase.LikeResult likeResult = (QuestionLikeUseCase.LikeResult) object;
                    // Kind 1 posts the question as liked, with one added to the count; for
                    // example, 4 becomes 5.
                    owner.pendingLike.setValue(new LikeState(source.getSellerQuestionIdToken2(), true, source.getLikeCount2() + 1));
                    return;
                }
            // Any other kind passes the result's data on as an event for this question.
            default:
                {
                    QuestionLikeUseCase.LikeResult likeResult = (QuestionLikeUseCase.LikeResult) object;
                    owner.likeResultEvent.setValue(new LikeResultEvent(source.getSellerQuestionIdToken2(), likeResult.data));
                    return;
                }
        }
    }
}
