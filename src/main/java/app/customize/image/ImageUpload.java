/*
 * Wraps one position in an ImageAction whose equals, hashCode and toString all derive from that
 * single int field.
 */
package app.customize.image;


public final class ImageUpload extends ImageAction {
    /**
     * Public but final, so it is fixed at construction.
     */
    public final int position;

    public ImageUpload(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageUpload)) {
            return false;
        }
        ImageUpload other = (ImageUpload) obj;
        return this.position == other.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // Position 2 renders as ImageUpload(position=2).
        return "ImageUpload(position=" + this.position + ")";
    }
}
