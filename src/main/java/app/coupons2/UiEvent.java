/*
 * Empty marker interface shared by events such as AdapterClickEvent and CategorySelectedEvent.
 */
package app.coupons2;

public interface UiEvent {
}
