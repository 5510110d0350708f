/*
 * Immutable scroll command holding a target position; equality and hash use only that int.
 */
package scroll;

public final class ScrollToPosition implements ScrollCommand {

    public final int position;

    public ScrollToPosition(int position) {
        this.position = position;
    }

    public final boolean equals(Object object) {
        // Equal when the other is a ScrollToPosition with the same position, e.g. 5 and 5.
        return (this == object)
                || (object instanceof ScrollToPosition)
                && this.position == ((ScrollToPosition) object).position;
    }

    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    public final String toString() {
        return "ScrollToPosition(position=" + this.position + ")";
    }
}
