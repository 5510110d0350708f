/*
 * Empty marker interface for payment actions; it declares no methods.
 */
package app.checkout.payment;

public interface PaymentAction2 {
}
