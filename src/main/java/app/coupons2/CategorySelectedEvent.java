/*
 * Immutable UiEvent carrying one category id. Two instances are equal exactly when their ids
 * match, and the hash is the id's own Integer hash, so id 7 hashes to 7.
 */
package app.coupons2;

public final class CategorySelectedEvent implements UiEvent {
    public final int categoryId;

    public CategorySelectedEvent(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategorySelectedEvent)) {
            return false;
        }
        return this.categoryId == ((CategorySelectedEvent) obj).categoryId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.categoryId);
    }

    @Override
    public final String toString() {
        return "SelectCategory(categoryId=" + this.categoryId + ")";
    }
}
