/*
 * Turns a no-argument call into an ActionHandler call with a Boolean argument: Boolean.TRUE when
 * built with variant 0 and Boolean.FALSE for any other variant. The Unit singleton from app.lang
 * is returned.
 */
package app.review2;

import app.lang.Unit;

import kotlin.jvm.functions.Function0;

import com.base.views.ReviewView;

import productdetail.ui.ActionHandler;

public final class ReviewCallbackInvoker implements Function0 {
    public final int variant;
    public final ActionHandler callback;

    public ReviewCallbackInvoker(ActionHandler actionHandler, int variant) {
        this.variant = variant;
        this.callback = actionHandler;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ActionHandler actionHandler = this.callback;
        // Every invocation calls the handler again, so repeated invocations repeat the action.
        switch (variant) {
            case 0:
                int trueCount = ReviewView.DEFAULT_COUNT;
                actionHandler.invoke(Boolean.TRUE);
                return unit;
            default:
                int falseCount = ReviewView.DEFAULT_COUNT;
                actionHandler.invoke(Boolean.FALSE);
                return unit;
        }
    }
}
