/*
 * Implements an RxJava Consumer for one SellerQuestionModel, where kind picks what the received
 * value turns into on the owning CytaLiaViewModel. Kinds 0 and 1 set pendingLike to a LikeState
 * for an unlike or a like. Every other kind sets likeResultEvent from the response carried by a
 * QuestionLikeUseCase.Result. Each state is keyed by the question's id token.
 */
package app.cytalia;

import app.model6.SellerQuestionModel;
import app.ui3.NumberExtensionsKt;

import io.reactivex.functions.Consumer;

import product.detail.QuestionLikeUseCase;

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
            // Kind 0 posts the question as not liked, with its count passed through
            // decrementIfNotEqual with 0.
            case 0:
                owner.pendingLike.setValue(new LikeState(source.getSellerQuestionIdToken(), false, NumberExtensionsKt.decrementIfNotEqual(source.getLikeCount(), 0)));
                return;
            // Marks the question liked, with a count one higher than the model's: a like count of
            // 4 is posted as 5. The value received is cast to Result, so any other type fails with
            // ClassCastException.
            case 1:
                {
                    QuestionLikeUseCase.Result likeResult = (QuestionLikeUseCase.Result) object;
                    owner.pendingLike.setValue(new LikeState(source.getSellerQuestionIdToken(), true, source.getLikeCount() + 1));
                    return;
                }
            // Any kind other than 0 or 1 lands here. For example, kind 2 casts the value to
            // QuestionLikeUseCase.Result and posts its response, paired with the question's id
            // token.
            default:
                {
                    QuestionLikeUseCase.Result likeResult = (QuestionLikeUseCase.Result) object;
                    owner.likeResultEvent.setValue(new LikeResultEvent(source.getSellerQuestionIdToken(), likeResult.getResponse()));
                    return;
                }
        }
    }
}
