/*
 * Describes one navigation step to the coupons destination that carries a single category id:
 * getActionId names the action resource and getArguments packs categoryId into a new Bundle.
 * Equality, hashing and the printed form depend only on categoryId, so two instances with the same
 * id are interchangeable.
 */
package app.navigation.directions;

import android.os.Bundle;

import com.rallemex.rallemex.R;

import androidx.navigation.NavDirections;
import app.navigation.BasketItem;

public final class ActionGlobalCouponsFragment implements BasketItem {
    /**
     * Stored as a plain int, so zero and negative ids pass through unchanged.
     */
    public final int categoryId;

    public ActionGlobalCouponsFragment(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so a caller may change the result without affecting
        // later calls.
        Bundle result = new Bundle();
        result.putInt("categoryId", this.categoryId);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_global_couponsFragment;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (this != obj) {
            equal = false;
            if (obj instanceof ActionGlobalCouponsFragment) {
                if (this.categoryId == ((ActionGlobalCouponsFragment) obj).categoryId) {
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
        // Integer.hashCode returns the value itself, so equal ids give equal hashes, as equals
        // requires.
        return Integer.hashCode(this.categoryId);
    }

    @Override
    public String toString() {
        return "ActionGlobalCouponsFragment(categoryId=" + this.categoryId + ")";
    }
}
