/*
 * No-argument callback for a checkout fragment whose action depends on kind. Kind 0 reads the
 * current navigation entry's checkout state and returns the selected item's position, or 0 when
 * there is no state. Any other kind looks up the basket item at that position in the fragment's
 * view model and, if found, sets it as the selected item again.
 */
package checkout.flow;

import kotlin.jvm.functions.Function0;

import common.Unit;

import checkoutmodel.CheckoutState;
import checkoutmodel.BasketItem;
import checkoutmodel.CheckoutStateHolder;

import navigation.NavigationHelper;

import com.rallemex.rallemex.ui.checkout.shared.CheckoutFragment;

public final class CheckoutLambda implements Function0 {
    public final int kind;
    public final CheckoutFragment host;

    public CheckoutLambda(CheckoutFragment checkoutFragment, int kind) {
        this.kind = kind;
        this.host = checkoutFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                CheckoutState checkoutStateValue2 = NavigationHelper.getCurrentEntry(host).checkoutState.getValue();
                // The position is returned boxed. 0 is also the fallback when the state is null.
                return checkoutStateValue2 != null ? checkoutStateValue2.selectedItem.position : 0;
            default:
                final CheckoutFragment checkoutFragment = host;
                CheckoutStateHolder stateHolderForFragment = NavigationHelper.getCurrentEntry(checkoutFragment);
                CheckoutState checkoutStateValue = stateHolderForFragment.checkoutState.getValue();
                if (checkoutStateValue != null) {
                    // The item is read again from the view model, so the holder receives its
                    // current object. A null entry leaves the selection unchanged.
                    BasketItem basketItem = (BasketItem) checkoutFragment.getCheckoutViewModel().basketItems.get(checkoutStateValue.selectedItem.position);
                    if (basketItem != null) {
                        stateHolderForFragment.setSelectedItem(basketItem);
                    }
                }
                // Unit is returned because Function0 must return a value even when nothing is
                // produced.
                return Unit.INSTANCE;
        }
    }
}
