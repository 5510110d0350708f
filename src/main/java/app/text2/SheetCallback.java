package app.text2;

import app.navigation.BasketItem;

/**
 * Has one abstract method, so implementations can be written as lambdas.
 */
public interface SheetCallback {
    void presentSheet(BasketItem basketItem, boolean z2, boolean z3, boolean z4);
}
