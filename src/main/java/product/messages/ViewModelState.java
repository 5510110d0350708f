/*
 * Mutable state holder with a single hasNextPage flag, compared and hashed by that flag's value.
 */
package product.messages;

import utils.HashUtils;

public final class ViewModelState {
    public boolean hasNextPage;

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Another object is equal only if it is a ViewModelState whose flag matches this one.
            return (obj instanceof ViewModelState) && this.hasNextPage == ((ViewModelState) obj).hasNextPage;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.hasNextPage);
    }

    public final String toString() {
        return HashUtils.concatBoolean("ViewModelState(hasNextPage=", ")", this.hasNextPage);
    }
}
