/*
 * Row item for a blank line of a given height; two instances are equal exactly when their heights
 * match.
 */
package app.spans;

public final class EmptyLine implements RowItem {
    public final int height;

    public EmptyLine(int height) {
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof EmptyLine) && this.height == ((EmptyLine) obj).height;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so height 12 hashes to 12.
        return Integer.hashCode(this.height);
    }

    public final String toString() {
        return "EmptyLine(height=" + this.height + ")";
    }
}
