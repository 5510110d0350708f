/*
 * Empty marker interface for basket events; it declares no methods.
 */
package app.basket2;

public interface BasketEvent {
}
