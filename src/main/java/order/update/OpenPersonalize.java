/*
 * Immutable event wrapping one navigation direction, built by PersonalizeConsumer with id 0;
 * equals, hashCode and toString all defer to that direction.
 */
package order.update;

import app.navigation.directions.TorviTraFragmentAction;

public final class OpenPersonalize implements PersonalizeAction {

    public final TorviTraFragmentAction direction;

    public OpenPersonalize(TorviTraFragmentAction direction) {
        this.direction = direction;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // The direction must be non-null, since both equals and hashCode call methods on it.
            return (obj instanceof OpenPersonalize) && direction.equals(((OpenPersonalize) obj).direction);
        }
        return true;
    }

    public final int hashCode() {
        return this.direction.hashCode();
    }

    public final String toString() {
        return "OpenPersonalize(direction=" + this.direction + ")";
    }
}
