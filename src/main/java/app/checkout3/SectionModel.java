/*
 * Stateless list item: every SectionModel equals every other, and its hash is the hash of the
 * address header resource id.
 */
package app.checkout3;

import com.rallemex.rallemex.R;

public final class SectionModel extends ListItemModel {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionModel)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(R.string.citysearch_header_address);
    }

    public final String toString() {
        return "SectionModel(sectionId=2132017612)";
    }
}
