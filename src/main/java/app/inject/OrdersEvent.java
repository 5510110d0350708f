/*
 * Marker interface without members; nothing needs implementing.
 */
package app.inject;

public interface OrdersEvent {
}
