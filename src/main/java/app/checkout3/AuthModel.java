/*
 * Immutable list item holding one login flag: two instances are equal exactly when their flags
 * match, and hashCode and toString are derived from that flag alone.
 */
package app.checkout3;

import utils.HashUtils;

public final class AuthModel extends ListItemModel {
    public final boolean isLogin;

    public AuthModel(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthModel)) {
            return false;
        }
        return this.isLogin == ((AuthModel) obj).isLogin;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isLogin);
    }

    public final String toString() {
        return HashUtils.concat("AuthModel(isLogin=", ")", this.isLogin);
    }
}
