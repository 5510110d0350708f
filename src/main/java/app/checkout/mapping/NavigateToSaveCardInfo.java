/*
 * Wallet navigation command that wraps one direction to the save-card-info screen. Equality and
 * hashing go entirely through that direction, so two commands holding equal directions are equal.
 */
package app.checkout.mapping;

import app.navigation.directions.ActionGlobalSaveCardInfoFragment;

public final class NavigateToSaveCardInfo implements WalletNavigation {


    public final ActionGlobalSaveCardInfoFragment direction;


    public NavigateToSaveCardInfo(ActionGlobalSaveCardInfoFragment actionGlobalSaveCardInfoFragment) {
        this.direction = actionGlobalSaveCardInfoFragment;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another NavigateToSaveCardInfo can match, and a null direction would throw here.
        if ((obj instanceof NavigateToSaveCardInfo) && this.direction.equals(((NavigateToSaveCardInfo) obj).direction)) {
            return true;
        }
        return false;
    }


    public int hashCode() {
        return this.direction.hashCode();
    }


    public String toString() {
        return "NavigateToSaveCardInfo(direction=" + this.direction + ")";
    }
}
