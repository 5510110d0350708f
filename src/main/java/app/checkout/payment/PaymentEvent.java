/*
 * Empty marker interface for payment events; it declares no methods.
 */
package app.checkout.payment;

public interface PaymentEvent {
}
