/*
 * Marker interface with no members to implement.
 */
package app.wallet;

public interface WalletAction {
}
