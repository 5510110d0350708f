/*
 * Empty marker interface; ShowErrorEvent implements it.
 */
package app.coupons2;

public interface UiMessage {
}
