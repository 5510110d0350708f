/*
 * Immutable navigation event that carries a BasketItem direction and a flag for clearing the
 * current destination, with equality based on both values.
 */
package app.garvadex;

import app.navigation.BasketItem;

public final class NavigateToAction implements NavigationEvent {
    public final BasketItem direction;
    public final boolean isClearCurrentDestination;

    public NavigateToAction(BasketItem direction, boolean isClearCurrentDestination) {
        this.direction = direction;
        this.isClearCurrentDestination = isClearCurrentDestination;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToAction)) {
            return false;
        }
        NavigateToAction navigateToAction = (NavigateToAction) obj;
        // direction must be non-null, because equals and hashCode call its methods without a
        // check.
        return this.direction.equals(navigateToAction.direction) && this.isClearCurrentDestination == navigateToAction.isClearCurrentDestination;
    }

    @Override
    public final int hashCode() {
        // Computes direction hash times 31 plus the boolean hash. For example, a direction hash of
        // 2 with true gives 62 + 1231 = 1293.
        return Boolean.hashCode(this.isClearCurrentDestination) + (this.direction.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NavigateTo(direction=" + this.direction + ", isClearCurrentDestination=" + this.isClearCurrentDestination + ")";
    }
}
