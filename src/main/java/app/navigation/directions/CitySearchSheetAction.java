/*
 * Carries two flags to the city search sheet action. getArguments writes both booleans into a new
 * Bundle under keys spelled like the fields, and getActionId supplies the action resource. equals,
 * hashCode and toString all use exactly these two flags.
 */
package app.navigation.directions;

import android.os.Bundle;

import com.rallemex.rallemex.R;

import androidx.navigation.NavDirections;

public final class CitySearchSheetAction implements NavDirections {
    public final boolean selectionRequired;
    public final boolean autoTriggered;

    public CitySearchSheetAction(boolean selectionRequired, boolean autoTriggered) {
        this.selectionRequired = selectionRequired;
        this.autoTriggered = autoTriggered;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The keys are string literals, so renaming a field does not rename the argument the
        // destination reads.
        result.putBoolean("selectionRequired", this.selectionRequired);
        result.putBoolean("autoTriggered", this.autoTriggered);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_global_citySearchSheet;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CitySearchSheetAction) {
                CitySearchSheetAction citySearchSheetAction = (CitySearchSheetAction) obj;
                if (this.selectionRequired == citySearchSheetAction.selectionRequired && this.autoTriggered == citySearchSheetAction.autoTriggered) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Weighting the first flag by 31 keeps swapped values apart: (true,false) gives
        // 1231*31+1237 = 39398, while (false,true) gives 1237*31+1231 = 39578.
        return (Boolean.hashCode(this.selectionRequired) * 31) + Boolean.hashCode(this.autoTriggered);
    }

    @Override
    public String toString() {
        // The printed name carries the ActionGlobal prefix, not the class name.
        return "ActionGlobalCitySearchSheet(selectionRequired=" + this.selectionRequired + ", autoTriggered=" + this.autoTriggered + ")";
    }
}
