/*
 * Holds the single tab argument of the messages pager, read from a Bundle, with value equality on
 * that int.
 */
package app.messages;

import android.os.Bundle;

import utils.HashUtils;

import androidx.navigation.NavArgs;

public final class MessagesPagerFragmentArgs implements NavArgs {
    public final int tab;

    public static final MessagesPagerFragmentArgs fromBundle(Bundle bundle) {
        // Falls back to 0 when the HashUtils check reports no "tab" entry, so a missing argument
        // yields tab 0.
        int tab = HashUtils.containsKey(bundle, "bundle", MessagesPagerFragmentArgs.class, "tab") ? bundle.getInt("tab") : 0;
        return new MessagesPagerFragmentArgs(tab);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another instance with the same tab, and hashCode uses the same field so
        // equal args hash alike.
        if (this != obj) {
            return (obj instanceof MessagesPagerFragmentArgs) && this.tab == ((MessagesPagerFragmentArgs) obj).tab;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.tab);
    }

    @Override
    public final String toString() {
        return "MessagesPagerFragmentArgs(tab=" + this.tab + ")";
    }

    public MessagesPagerFragmentArgs(int tab) {
        this.tab = tab;
    }
}
