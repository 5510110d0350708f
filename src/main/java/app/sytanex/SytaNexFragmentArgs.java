/*
 * Holds the single isCreditFaq navigation argument, read from a Bundle, with value equality and a
 * readable toString.
 */
package app.sytanex;

import android.os.Bundle;

import utils.HashUtils;

import androidx.navigation.NavArgs;

public final class SytaNexFragmentArgs implements NavArgs {
    public final boolean isCreditFaq;

    public static final SytaNexFragmentArgs fromBundle(Bundle bundle) {
        // Defaults to false when the HashUtils check reports no "isCreditFaq" entry, so callers
        // that omit the argument get false.
        boolean isCreditFaq = HashUtils.containsKey(bundle, "bundle", SytaNexFragmentArgs.class, "isCreditFaq") ? bundle.getBoolean("isCreditFaq") : false;
        return new SytaNexFragmentArgs(isCreditFaq);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SytaNexFragmentArgs) && this.isCreditFaq == ((SytaNexFragmentArgs) obj).isCreditFaq;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses only isCreditFaq, matching equals, so two instances with the same flag are
        // interchangeable as map keys.
        return Boolean.hashCode(this.isCreditFaq);
    }

    @Override
    public final String toString() {
        return HashUtils.concat("SytaNexFragmentArgs(isCreditFaq=", ")", this.isCreditFaq);
    }

    public SytaNexFragmentArgs(boolean isCreditFaq) {
        this.isCreditFaq = isCreditFaq;
    }
}
