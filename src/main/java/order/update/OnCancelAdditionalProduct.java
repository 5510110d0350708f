/*
 * Immutable event holding one int id; equality, hash and text all depend on that id alone.
 */
package order.update;

public final class OnCancelAdditionalProduct implements AdditionalProductEvent {

    public final int id;

    public OnCancelAdditionalProduct(int id) {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matching ids make two instances equal, e.g. id 4 equals another with id 4 but not one
        // with id 5.
        return (obj instanceof OnCancelAdditionalProduct) && this.id == ((OnCancelAdditionalProduct) obj).id;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return "OnCancelAdditionalProduct(id=" + this.id + ")";
    }
}
