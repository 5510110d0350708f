/*
 * Value object holding a single logged-in flag. Equality, hashing and the string form all depend
 * only on isLogged, so two instances with the same flag are interchangeable.
 */
package app.collection;

import utils.HashUtils;

public final class OnChangeLogin implements LoginEventMarker {
    public final boolean isLogged;

    public OnChangeLogin(boolean isLogged) {
        this.isLogged = isLogged;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also returns false for null, so equals(null) is false without a separate
        // check.
        if (!(other instanceof OnChangeLogin)) {
            return false;
        }
        return this.isLogged == ((OnChangeLogin) other).isLogged;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isLogged);
    }

    @Override
    public final String toString() {
        return HashUtils.buildToString("OnChangeLogin(isLogged=", ")", isLogged);
    }
}
