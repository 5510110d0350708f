/*
 * Value object for a basket removal: a guid, a currency code, the removed items and a list of
 * identifiers. Equality, hashing and the debug string all cover these four fields.
 */
package app.basket2;

import java.util.ArrayList;
import java.util.List;

import app.helpers2.Util2;

public final class RemoveOp {
    public final String currencyCode;
    public final List identifiers;
    public final String guid;
    public final ArrayList removedItem;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RemoveOp) {
                RemoveOp removeOp = (RemoveOp) obj;
                // All four fields must be equal. Because equals is called directly on this
                // object's fields, a null field here throws NullPointerException.
                if (!this.guid.equals(removeOp.guid) || !this.currencyCode.equals(removeOp.currencyCode) || !this.removedItem.equals(removeOp.removedItem) || !this.identifiers.equals(removeOp.identifiers)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public RemoveOp(String guid, String currencyCode, ArrayList removedItem, List identifiers) {
        this.guid = guid;
        this.currencyCode = currencyCode;
        this.removedItem = removedItem;
        this.identifiers = identifiers;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in a fixed order, multiplying the running value by 31 at each step:
        // guid first, then currencyCode through Util2.combineHashString, then removedItem, then
        // identifiers.
        return this.identifiers.hashCode() + ((this.removedItem.hashCode() + Util2.combineHashString(this.guid.hashCode() * 31, 31, this.currencyCode)) * 31);
    }

    @Override
    public final String toString() {
        // The output lists the fields in the order guid, currencyCode, removedItem, identifiers.
        StringBuilder builder = new StringBuilder("RemoveOP(guid=").append(this.guid).append(", currencyCode=").append(this.currencyCode).append(", removedItem=");
        builder.append(this.removedItem);
        builder.append(", identifiers=");
        builder.append(this.identifiers);
        builder.append(")");
        return builder.toString();
    }
}
