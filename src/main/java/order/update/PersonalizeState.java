/*
 * List item value pairing an order update state with a list of images, compared field by field.
 */
package order.update;

import java.util.ArrayList;

import app.additionalproduct.OrderUpdateState;

public final class PersonalizeState implements ListItemData {

    public final OrderUpdateState state;
    /**
     * Raw ArrayList, so equals compares its elements in order and element types aren't checked.
     */
    public final ArrayList images;

    public PersonalizeState(OrderUpdateState state, ArrayList images) {
        this.state = state;
        this.images = images;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PersonalizeState)
                    && this.state.equals(((PersonalizeState) obj).state)
                    && this.images.equals(((PersonalizeState) obj).images);
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 times the state hash plus the images hash, matching equals, which compares
        // both fields.
        return this.images.hashCode() + (this.state.hashCode() * 31);
    }

    public final String toString() {
        return "Personalize(state=" + this.state + ", images=" + this.images + ")";
    }
}
