/*
 * Carries a single product id to the action that getActionId returns, storing it in a new Bundle
 * under "productId". Equality, hash and text form all depend on that id alone.
 */
package app.navigation.directions;

import android.os.Bundle;

import com.rallemex.rallemex.R;

import androidx.navigation.NavDirections;

public final class CytaLiaFragmentAction implements NavDirections {
    public final int productId;

    public CytaLiaFragmentAction(int productId) {
        this.productId = productId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("productId", this.productId);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_global_cytaLiaFragment;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (this != obj) {
            equal = false;
            if (obj instanceof CytaLiaFragmentAction) {
                // Compares the raw ints, so only an identical id matches.
                if (this.productId == ((CytaLiaFragmentAction) obj).productId) {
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
        // Integer.hashCode returns the value itself, so an id of 42 hashes to 42.
        return Integer.hashCode(this.productId);
    }

    @Override
    public String toString() {
        // Printed with the ActionGlobal prefix rather than the class name.
        return "ActionGlobalCytaLiaFragment(productId=" + this.productId + ")";
    }
}
