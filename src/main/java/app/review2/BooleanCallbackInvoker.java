/*
 * Adapts a one-argument Boolean callback to a no-argument call. Invoking it passes Boolean.TRUE
 * when the variant is 0 and Boolean.FALSE for any other variant.
 */
package app.review2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.base.views.QuestionAnswerView;

public final class BooleanCallbackInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;

    public BooleanCallbackInvoker(int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        // The Unit singleton is returned so the object meets the Function0 contract for a call
        // with no result.
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                int trueIndex = QuestionAnswerView.DEFAULT_INDEX;
                this.callback.invoke(Boolean.TRUE);
                return unit;
            default:
                int falseIndex = QuestionAnswerView.DEFAULT_INDEX;
                this.callback.invoke(Boolean.FALSE);
                return unit;
        }
    }
}
