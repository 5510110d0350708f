/*
 * Navigation arguments for the orders pager that hold a starting tab index, read from a Bundle and
 * compared by that index.
 */
package app.orders;

import android.os.Bundle;

import utils.HashUtils;

import androidx.navigation.NavArgs;

public final class OrdersPagerArgs implements NavArgs {
    public final int starterTab;

    public static final OrdersPagerArgs fromBundle(Bundle bundle) {
        // When the bundle lacks the starterTab key the value defaults to 0, so an empty bundle
        // gives starterTab 0.
        return new OrdersPagerArgs(
                HashUtils.hasArgument(bundle, "bundle", OrdersPagerArgs.class, "starterTab")
                        ? bundle.getInt("starterTab")
                        : 0
        );
    }

    public OrdersPagerArgs(int i) {
        this.starterTab = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrdersPagerArgs)) {
            return false;
        }
        return this.starterTab == ((OrdersPagerArgs) obj).starterTab;

    }


    public int hashCode() {
        return Integer.hashCode(this.starterTab);
    }


    public String toString() {
        // The string form uses the name OrdersPagerFragmentArgs, not this class's name.
        return "OrdersPagerFragmentArgs(starterTab=" + this.starterTab + ")";
    }
}
