/*
 * Immutable value that pairs a FeatureVariant with a validation flag. Equality, hashing and the
 * string form all use both fields, so two updates with equal items but different flags are
 * distinct.
 */
package app.adapter;

public final class AdapterUpdate {
    public final FeatureVariant item;
    public final boolean isFeatureValidation;

    public AdapterUpdate(FeatureVariant item, boolean isFeatureValidation) {
        this.item = item;
        this.isFeatureValidation = isFeatureValidation;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AdapterUpdate) {
                AdapterUpdate adapterUpdate = (AdapterUpdate) obj;
                return this.item.equals(adapterUpdate.item) && this.isFeatureValidation == adapterUpdate.isFeatureValidation;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the item's hash times 31 plus the flag's Boolean hash; item must be
        // non-null, here and in equals.
        return Boolean.hashCode(this.isFeatureValidation) + (this.item.hashCode() * 31);
    }

    public final String toString() {
        return "AdapterUpdate(item=" + this.item + ", isFeatureValidation=" + this.isFeatureValidation + ")";
    }
}
