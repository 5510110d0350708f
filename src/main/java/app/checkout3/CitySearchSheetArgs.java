/*
 * Navigation arguments for the city search sheet: two flags read from a Bundle, compared field by
 * field, hashed as a pair and printed as text. Any key missing from the bundle is read as false.
 */
package app.checkout3;

import android.os.Bundle;

import utils.HashUtils;

import androidx.navigation.NavArgs;

public final class CitySearchSheetArgs implements NavArgs {
    public final boolean selectionRequired;
    public final boolean autoTriggered;

    public CitySearchSheetArgs(boolean selectionRequired, boolean autoTriggered) {
        this.selectionRequired = selectionRequired;
        this.autoTriggered = autoTriggered;
    }

    public static final CitySearchSheetArgs fromBundle(Bundle bundle) {
        // The first key is checked through HashUtils.containsKey, and the second is checked
        // directly on the bundle. Either way an absent key gives false, so an empty bundle yields
        // (false, false).
        boolean selectionRequired = HashUtils.containsKey(bundle, "bundle", CitySearchSheetArgs.class, "selectionRequired") ? bundle.getBoolean("selectionRequired") : false;
        boolean autoTriggered = bundle.containsKey("autoTriggered") ? bundle.getBoolean("autoTriggered") : false;
        return new CitySearchSheetArgs(selectionRequired, autoTriggered);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CitySearchSheetArgs)) {
            return false;
        }
        CitySearchSheetArgs citySearchSheetArgs = (CitySearchSheetArgs) obj;
        return this.selectionRequired == citySearchSheetArgs.selectionRequired && this.autoTriggered == citySearchSheetArgs.autoTriggered;
    }

    public final int hashCode() {
        // Computes 31 * hash(selectionRequired) + hash(autoTriggered). Boolean.hashCode gives 1231
        // for true and 1237 for false, so (true, false) and (false, true) hash differently.
        return Boolean.hashCode(this.autoTriggered) + (Boolean.hashCode(this.selectionRequired) * 31);
    }

    public final String toString() {
        return "CitySearchSheetArgs(selectionRequired=" + this.selectionRequired + ", autoTriggered=" + this.autoTriggered + ")";
    }
}
