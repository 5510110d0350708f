/*
 * An ImageAction subclass that records a single position; two instances are equal exactly when
 * their positions match.
 */
package app.customize.image;


public final class ImageDelete extends ImageAction {
    public final int position;

    public ImageDelete(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageDelete)) {
            return false;
        }
        ImageDelete other = (ImageDelete) obj;
        return this.position == other.position;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so position 3 hashes to 3, which stays
        // consistent with equals.
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return "ImageDelete(position=" + this.position + ")";
    }
}
