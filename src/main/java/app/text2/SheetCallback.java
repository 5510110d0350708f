/*
 * Declares one method that takes a BasketItem and three boolean flags to present a sheet.
 */
package app.text2;

import app.navigation.BasketItem;

public interface SheetCallback {
    void presentSheet(BasketItem directions, boolean popCurrent, boolean inclusive, boolean singleTop);
}
