/*
 * Immutable pair of flags saying whether the text area and the image area are shown. Equality is
 * field by field, and the hash is 31 * hash(showTextArea) + hash(showImageArea).
 */
package app.customize.upload;

public final class UiVisibility {
    public final boolean showTextArea;
    public final boolean showImageArea;

    /**
     * The first argument sets showTextArea and the second sets showImageArea.
     */
    public UiVisibility(boolean flag, boolean showImage) {
        this.showTextArea = flag;
        this.showImageArea = showImage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiVisibility)) {
            return false;
        }
        UiVisibility uiVisibility = (UiVisibility) obj;
        return this.showTextArea == uiVisibility.showTextArea && this.showImageArea == uiVisibility.showImageArea;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.showImageArea) + (Boolean.hashCode(this.showTextArea) * 31);
    }

    public final String toString() {
        return "UIVisibility(showTextArea=" + this.showTextArea + ", showImageArea=" + this.showImageArea + ")";
    }
}
