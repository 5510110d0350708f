/*
 * Receives an expanded state as a Boolean and stores it on a SellerQuestionModel. Variant 0 sets
 * the answer's expanded flag and any other variant sets the question's.
 */
package app.review2;

import kotlin.Unit;
import app.model6.SellerQuestionModel;

import kotlin.jvm.functions.Function1;

import com.base.views.QuestionAnswerView;

public final class QuestionAnswerCallback implements Function1 {
    public final int variant;
    public final SellerQuestionModel answerView;

    public QuestionAnswerCallback(SellerQuestionModel model, int variant) {
        this.variant = variant;
        this.answerView = model;
    }

    @Override
    public final Object invoke(Object expanded) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        SellerQuestionModel sellerQuestionModel = this.answerView;
        // The cast and the unboxing throw ClassCastException for a non-Boolean argument and
        // NullPointerException for null, before any model change.
        boolean booleanValue = ((Boolean) expanded).booleanValue();
        switch (variant) {
            case 0:
                int answerIndex = QuestionAnswerView.DEFAULT_INDEX;
                sellerQuestionModel.setAnswerExpanded(booleanValue);
                return unit;
            default:
                int questionIndex = QuestionAnswerView.DEFAULT_INDEX;
                sellerQuestionModel.setQuestionExpanded(booleanValue);
                return unit;
        }
    }
}
