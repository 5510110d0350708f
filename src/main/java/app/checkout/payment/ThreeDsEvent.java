/*
 * Empty marker interface for ThreeDsSheet events; it declares no methods.
 */
package app.checkout.payment;

public interface ThreeDsEvent {
}
