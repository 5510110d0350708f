/*
 * Empty interface with no members; only its type is used.
 */
package app.checkout.mapping;

public interface WalletState {
}
