/*
 * Stateless list item: every NoDataModel equals every other, and its hash is the hash of the
 * not-found text resource id.
 */
package app.checkout3;

import com.rallemex.rallemex.R;

public final class NoDataModel extends ListItemModel {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoDataModel)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(R.string.citysearch_notfound_text);
    }

    public final String toString() {
        return "NoDataModel(textId=2132017616)";
    }
}
