/*
 * Immutable value pairing a detail id with a selection flag; equality, hash and string form all
 * use both fields.
 */
package app.home.adapters;

public final class FilterClickState {
    public final int detailId;
    public final boolean isSelected;

    public FilterClickState(int detailId, boolean isSelected) {
        this.detailId = detailId;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal; otherwise only another FilterClickState with the same id
        // and flag is.
        if (this != obj) {
            if (obj instanceof FilterClickState) {
                FilterClickState filterClickState = (FilterClickState) obj;
                if (this.detailId != filterClickState.detailId || this.isSelected != filterClickState.isSelected) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Id times 31 plus the flag's hash, e.g. id 2 selected gives 62 + 1231 = 1293.
        return Boolean.hashCode(this.isSelected) + (Integer.hashCode(this.detailId) * 31);
    }

    @Override
    public final String toString() {
        // The printed name is OnClickGenericFilter, not the class name, so logs show that.
        return "OnClickGenericFilter(detailId=" + this.detailId + ", isSelected=" + this.isSelected + ")";
    }
}
