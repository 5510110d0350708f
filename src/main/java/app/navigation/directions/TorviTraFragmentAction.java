/*
 * Wraps one CustomizeArgs value for the action that getActionId returns. getArguments puts it into
 * a new Bundle under "customize", as a Parcelable or a Serializable depending on which interface
 * CustomizeArgs implements, and throws if it implements neither. Equality and hashing delegate to
 * the wrapped value.
 */
package app.navigation.directions;

import android.os.Bundle;
import android.os.Parcelable;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.torvitra.model.CustomizeArgs;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class TorviTraFragmentAction implements NavDirections {
    public final CustomizeArgs customize;

    public TorviTraFragmentAction(CustomizeArgs customize) {
        this.customize = customize;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The test uses the class literal, so its result is fixed for every call. Parcelable is
        // checked first, so a type implementing both interfaces is stored as Parcelable.
        if (Parcelable.class.isAssignableFrom(CustomizeArgs.class)) {
            result.putParcelable("customize", this.customize);
        } else if (Serializable.class.isAssignableFrom(CustomizeArgs.class)) {
            result.putSerializable("customize", (Serializable) (Object) this.customize);
        } else {
            // Reached only if CustomizeArgs implements neither interface, in which case every call
            // throws.
            throw new UnsupportedOperationException(CustomizeArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_global_torviTraFragment;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (this != obj) {
            equal = false;
            if (obj instanceof TorviTraFragmentAction) {
                // Delegates to CustomizeArgs.equals. A null customize throws here when compared
                // with a different TorviTraFragmentAction.
                if (this.customize.equals(((TorviTraFragmentAction) obj).customize)) {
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
        // Delegates to CustomizeArgs.hashCode, which keeps it consistent with the delegated
        // equals; a null customize throws.
        return this.customize.hashCode();
    }

    @Override
    public String toString() {
        // The printed name is not the class name, so logs show
        // ActionGlobalTorviTraFragment.
        return "ActionGlobalTorviTraFragment(customize=" + this.customize + ")";
    }
}
