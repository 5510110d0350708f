/*
 * Immutable value for a category list event: an adapter position, a category level and a
 * navigation flag. Equality and hashing cover all three fields, and it has a readable string form.
 */
package categories;

import app.helpers2.Util2;
import level.CategoryLevel;

public final class CategoryEvent {
    public final int adapterPosition;
    public final CategoryLevel categoryLevel;
    public final boolean isNavigate;

    public CategoryEvent(int positionWithHeader, CategoryLevel schemeInt, boolean isNavigateDirection) {
        this.adapterPosition = positionWithHeader;
        this.categoryLevel = schemeInt;
        this.isNavigate = isNavigateDirection;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CategoryEvent) {
            CategoryEvent categoryEvent = (CategoryEvent) o;
            return this.adapterPosition == categoryEvent.adapterPosition && this.categoryLevel.equals(categoryEvent.categoryLevel) && this.isNavigate == categoryEvent.isNavigate;
        }
        return false;
    }

    public final int hashCode() {
        // Computes (position * 31 + levelHash) * 31 + flagHash. For example, position 2, level
        // hash 5 and false (Boolean.hashCode gives 1237) give 67 * 31 + 1237 = 3314.
        return Boolean.hashCode(this.isNavigate) + ((this.categoryLevel.hashCode() + (Integer.hashCode(this.adapterPosition) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CategoryEvent(adapterPosition=");
        sb.append(this.adapterPosition);
        sb.append(", categoryLevel=");
        sb.append(this.categoryLevel);
        sb.append(", isNavigate=");
        // Util2.appendBoolean adds the flag and the closing parenthesis, and its return value is
        // the finished string.
        return Util2.appendBoolean(sb, this.isNavigate, ")");
    }
}
