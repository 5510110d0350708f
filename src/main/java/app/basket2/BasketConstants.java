/*
 * Two integer duration constants for the basket screen, both set to zero.
 */
package app.basket2;

public abstract class BasketConstants {
    public static final int checkoutButtonUnavailableDisplayDuration = 0;
    public static final int updateButtonAnimationDuration = 0;
}
