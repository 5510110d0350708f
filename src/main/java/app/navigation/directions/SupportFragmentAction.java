/*
 * Stateless direction to the support fragment that always sends initForContact=true in a new
 * Bundle. With no fields, every instance equals every other and all of them share one hash.
 */
package app.navigation.directions;

import android.os.Bundle;

import com.rallemex.rallemex.R;

import app.navigation.BasketItem;

public final class SupportFragmentAction implements BasketItem {

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("initForContact", true);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_global_supportFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With no fields to compare, being of this type is enough for equality.
        if (!(obj instanceof SupportFragmentAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode(true) is the constant 1231, matching the single fixed argument.
        return Boolean.hashCode(true);
    }

    @Override
    public String toString() {
        return "ActionGlobalSupportFragment(initForContact=true)";
    }
}
