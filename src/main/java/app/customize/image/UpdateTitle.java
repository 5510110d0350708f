/*
 * Holds one position as a CaptureResult; instances are equal when positions match, and the hash is
 * the position itself.
 */
package app.customize.image;


import camerastates.CaptureResult;

public final class UpdateTitle extends CaptureResult {
    public final int position;

    public UpdateTitle(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and other CaptureResult subtypes fail this check and compare unequal.
        if (!(other instanceof UpdateTitle)) {
            return false;
        }
        UpdateTitle updateTitle = (UpdateTitle) other;
        return this.position == updateTitle.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // Position 4 prints as UpdateTitle(position=4).
        return "UpdateTitle(position=" + this.position + ")";
    }
}
