/*
 * One row of items held as an ArrayList; equality, hash and text all delegate to the list, so rows
 * are equal when they hold equal items in the same order.
 */
package app.spans;

import java.util.ArrayList;

public final class Row {
    public final ArrayList items;

    public Row(ArrayList items) {
        // The caller's list is stored as given, so later changes to it change this row's equality
        // and hash.
        this.items = items;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Row)) {
                return false;
            }
            return this.items.equals(((Row) obj).items);
        }
        return true;
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        return "Row(items=" + this.items + ")";
    }
}
