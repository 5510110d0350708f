/*
 * Forwards an action on an OrderBasicInfoView to the view's onProductClick callback and returns
 * Unit. Both branches make the same call, so the id does not change what happens.
 */
package app.additionalproduct;

import com.base.widget.OrderBasicInfoView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OrderBasicInfoAction implements Function0 {
    public final int id;
    public final OrderBasicInfoView view;

    public OrderBasicInfoAction(OrderBasicInfoView orderBasicInfoView, int i) {
        this.id = i;
        this.view = orderBasicInfoView;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The callback is looked up on the view at each invoke rather than stored here.
                this.view.getOnProductClick().invoke();
                return Unit.INSTANCE;
            default:
                this.view.getOnProductClick().invoke();
                return Unit.INSTANCE;
        }
    }
}
