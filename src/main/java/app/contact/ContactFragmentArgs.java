/*
 * Immutable navigation arguments holding a single initForContact flag. The flag is read from a
 * Bundle with a false default, and instances are compared by that flag alone.
 */
package app.contact;

import android.os.Bundle;

import utils.HashUtils;

import androidx.navigation.NavArgs;

public final class ContactFragmentArgs implements NavArgs {
    public final boolean initForContact;

    public ContactFragmentArgs(boolean initForContact) {
        this.initForContact = initForContact;
    }

    public static final ContactFragmentArgs fromBundle(Bundle bundle) {
        // When the key check fails, as on a bundle without initForContact, the flag falls back to
        // false rather than failing.
        boolean initForContact = HashUtils.containsKey(bundle, "bundle", ContactFragmentArgs.class, "initForContact") ? bundle.getBoolean("initForContact") : false;
        return new ContactFragmentArgs(initForContact);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactFragmentArgs)) {
            return false;
        }
        ContactFragmentArgs contactFragmentArgs = (ContactFragmentArgs) other;
        return this.initForContact == contactFragmentArgs.initForContact;
    }

    @Override
    public final int hashCode() {
        // Hashes only the flag, matching equals, so two instances with the same flag get the same
        // hash as required.
        return Boolean.hashCode(this.initForContact);
    }

    @Override
    public final String toString() {
        return HashUtils.concat("ContactFragmentArgs(initForContact=", ")", this.initForContact);
    }
}
