/*
 * Represents an ImageAction tied to one position, with value equality: equals compares only the
 * position, and the class is final, so no subclass can change that.
 */
package app.customize.image;


public final class ImageSelection extends ImageAction {
    public final int position;

    public ImageSelection(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof ImageSelection)) {
            return false;
        }
        ImageSelection other = (ImageSelection) obj;
        return this.position == other.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return "ImageSelection(position=" + this.position + ")";
    }
}
