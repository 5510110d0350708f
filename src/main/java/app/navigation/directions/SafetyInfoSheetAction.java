/*
 * Carries a single product id to the safety info sheet action, storing it in a new Bundle under
 * "productId". Equality, hash and printed form depend only on that id.
 */
package app.navigation.directions;

import android.os.Bundle;

import com.rallemex.rallemex.R;

import androidx.navigation.NavDirections;

public final class SafetyInfoSheetAction implements NavDirections {
    public final int productId;

    public SafetyInfoSheetAction(int productId) {
        this.productId = productId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The key is a literal and must match the argument name the destination reads.
        result.putInt("productId", this.productId);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_global_safetyInfoSheet;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (this != obj) {
            equal = false;
            if (obj instanceof SafetyInfoSheetAction) {
                // Equal when the int ids match, whatever their sign.
                if (this.productId == ((SafetyInfoSheetAction) obj).productId) {
                    equal = true;
                }
            }
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the id itself, so id 7 hashes to 7.
        return Integer.hashCode(this.productId);
    }

    @Override
    public String toString() {
        return "ActionGlobalSafetyInfoSheet(productId=" + this.productId + ")";
    }
}
