/*
 * Immutable value holding an image's width, height, rotation in degrees and aspect ratio, with
 * equality, hashing and text form covering all four.
 */
package app.image;

import app.helpers2.Util2;

public final class ImageExifInfo {
    public final float width;
    public final float height;
    public final int rotationDegrees;
    public final double aspectRatio;

    public ImageExifInfo(float width, float height, int rotationDegrees, double aspectRatio) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImageExifInfo) {
                ImageExifInfo imageExifInfo = (ImageExifInfo) obj;
                // Floats and doubles go through compare, so NaN equals NaN and 0.0 differs from
                // -0.0, matching their hash codes.
                if (Float.compare(this.width, imageExifInfo.width) != 0 || Float.compare(this.height, imageExifInfo.height) != 0 || this.rotationDegrees != imageExifInfo.rotationDegrees || Double.compare(this.aspectRatio, imageExifInfo.aspectRatio) != 0) {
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
        // Passes rotation, the width-height hash times 31, and 31 to Util2.combineHash, then adds
        // the aspect ratio's hash.
        return Double.hashCode(this.aspectRatio) + Util2.combineHash(this.rotationDegrees, (Float.hashCode(this.height) + (Float.hashCode(this.width) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        return "ImageExifInfo(width=" + this.width + ", height=" + this.height + ", rotationDegrees=" + this.rotationDegrees + ", aspectRatio=" + this.aspectRatio + ")";
    }
}
