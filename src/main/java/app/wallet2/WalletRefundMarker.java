/*
 * Declares no members; it serves only as a type to implement or check against.
 */
package app.wallet2;

public interface WalletRefundMarker {
}
