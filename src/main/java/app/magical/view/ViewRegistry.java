/*
 * Keeps one static list of entries shared by all callers and returns an entry by index.
 */
package app.magical.view;

import java.util.ArrayList;

public abstract class ViewRegistry {
    public static final ArrayList registry = new ArrayList<>();

    public static ViewEntry getRegistered(int index) {
        // An index at or past the end yields null instead of throwing, but a negative index still
        // reaches get and throws.
        if (registry.size() > index) {
            return (ViewEntry) registry.get(index);
        }

        return null;
    }
}
