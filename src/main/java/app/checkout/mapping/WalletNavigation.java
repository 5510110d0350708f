/*
 * Empty interface; NavigateToSaveCardInfo and NavigateToWalletCreate implement it.
 */
package app.checkout.mapping;

public interface WalletNavigation {
}
