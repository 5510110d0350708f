/*
 * Holds one flag telling whether another page exists, and bases equality, hash and text form on
 * that flag alone.
 */
package ordermessages;

import utils.HashUtils;

public final class ViewModelState {
    public boolean hasNextPage;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also makes a null argument unequal.
        if (!(obj instanceof ViewModelState)) {
            return false;
        }
        return this.hasNextPage == ((ViewModelState) obj).hasNextPage;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hasNextPage);
    }

    @Override
    public final String toString() {
        return HashUtils.buildString("ViewModelState(hasNextPage=", ")", this.hasNextPage);
    }
}
