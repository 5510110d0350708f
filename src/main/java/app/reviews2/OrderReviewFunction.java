/*
 * Adapts one of two mapping methods of an OrderReviewGetUseCase into a Function1, chosen by kind.
 * Kind 0 maps an OrderCustomerComment with toItemModel, and any other kind maps a
 * MyReviewsEditCommentDetailsResponse with toExtendedModel.
 */
package app.reviews2;

import com.rallemex.rallemex.network.usecases.review.OrderReviewGetUseCase;

import app.model6.MyReviewsEditCommentDetailsResponse;
import app.model6.OrderCustomerComment;

import kotlin.jvm.functions.Function1;

public final class OrderReviewFunction implements Function1 {
    public final int kind;
    public final OrderReviewGetUseCase useCase;

    public OrderReviewFunction(OrderReviewGetUseCase useCase, int kind) {
        this.kind = kind;
        this.useCase = useCase;
    }

    @Override // callbacks.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // The argument is cast without a check, so passing the other response type fails
                // with ClassCastException.
                return this.useCase.toItemModel((OrderCustomerComment) value);
            default:
                return this.useCase.toExtendedModel((MyReviewsEditCommentDetailsResponse) value);
        }
    }
}
