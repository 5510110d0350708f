/*
 * Carries one checked flag as a CaptureResult subclass; the flag is final and is the only input to
 * equals, hashCode and toString.
 */
package app.customize.image;

import camerastates.CaptureResult;

public final class UpdateAllItemSelection extends CaptureResult {
    public final boolean isChecked;

    public UpdateAllItemSelection(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateAllItemSelection)) {
            return false;
        }
        UpdateAllItemSelection other = (UpdateAllItemSelection) obj;
        return this.isChecked == other.isChecked;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives one fixed value for true and another for false, so only two hash
        // codes can occur.
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        return "UpdateAllItemSelection(isChecked=" + this.isChecked + ")";
    }
}
