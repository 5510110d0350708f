/*
 * Wallet navigation command that wraps one direction to the wallet-create screen. Equality and
 * hashing go entirely through that direction, so two commands holding equal directions are equal.
 */
package app.checkout.mapping;

import app.navigation.directions.ActionGlobalWalletCreateFragment;

public final class NavigateToWalletCreate implements WalletNavigation {


    public final ActionGlobalWalletCreateFragment direction;


    public NavigateToWalletCreate(ActionGlobalWalletCreateFragment actionGlobalWalletCreateFragment) {
        this.direction = actionGlobalWalletCreateFragment;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another NavigateToWalletCreate can match, and a null direction would throw here.
        if ((obj instanceof NavigateToWalletCreate) && this.direction.equals(((NavigateToWalletCreate) obj).direction)) {
            return true;
        }
        return false;
    }


    public int hashCode() {
        return this.direction.hashCode();
    }


    public String toString() {
        return "NavigateToWalletCreate(direction=" + this.direction + ")";
    }
}
