/*
 * Immutable value describing a rounded background: colour, corner radius, vertical and horizontal
 * padding, and left margin. equals compares all five, and hashCode and toString also include a
 * stroke width of 0 and a stroke colour of -1 that are not stored.
 */
package app.spans;

public final class BackgroundStyle {
    public final float cornerRadius;
    public final int color;
    public final int marginLeft;
    public final int paddingHorizontal;
    public final int paddingVertical;

    public BackgroundStyle(int color, float cornerRadius, int paddingVertical, int paddingHorizontal, int marginLeft) {
        this.color = color;
        this.cornerRadius = cornerRadius;
        this.paddingVertical = paddingVertical;
        this.paddingHorizontal = paddingHorizontal;
        this.marginLeft = marginLeft;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BackgroundStyle)) {
                return false;
            }
            BackgroundStyle backgroundStyle = (BackgroundStyle) obj;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so this
            // differs from comparing the radius with ==.
            return this.color == backgroundStyle.color && Float.compare(this.cornerRadius, backgroundStyle.cornerRadius) == 0 && this.paddingVertical == backgroundStyle.paddingVertical && this.paddingHorizontal == backgroundStyle.paddingHorizontal && this.marginLeft == backgroundStyle.marginLeft;
        }
        return true;
    }

    public final int hashCode() {
        // A 31-multiplier chain in the order color, cornerRadius, vertical padding, horizontal
        // padding, stroke width, stroke colour; marginLeft is added last with no final multiply.
        int hash = (Float.hashCode(this.cornerRadius) + (Integer.hashCode(this.color) * 31)) * 31;
        hash = (hash + Integer.hashCode(this.paddingVertical)) * 31;
        hash = (hash + Integer.hashCode(this.paddingHorizontal)) * 31;
        // Example: with every field 0 the chain stays 0 until the -1 stroke colour step, which
        // gives -31, and adding marginLeft 0 leaves a final hash of -31.
        hash = (hash + Integer.hashCode(0)) * 31;
        hash = (hash + Integer.hashCode(-1)) * 31;
        return Integer.hashCode(this.marginLeft) + hash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Background(color=");
        sb.append(this.color);
        sb.append(", cornerRadius=");
        sb.append(this.cornerRadius);
        sb.append(", paddingVertical=");
        sb.append(this.paddingVertical);
        sb.append(", paddingHorizontal=");
        sb.append(this.paddingHorizontal);
        // The stroke values are fixed text, matching the constants folded into hashCode.
        sb.append(", strokeWidth=0, strokeColor=-1, marginLeft=");
        sb.append(this.marginLeft);
        sb.append(")");
        return sb.toString();
    }
}
