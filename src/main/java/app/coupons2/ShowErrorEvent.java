/*
 * Stateless UiMessage: every ShowErrorEvent equals every other, so all instances share hash code 0
 * and print the same text.
 */
package app.coupons2;

public final class ShowErrorEvent implements UiMessage {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ShowErrorEvent);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "ShowError(message=)";
    }
}
