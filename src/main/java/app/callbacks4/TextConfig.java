/*
 * Mutable text settings: whether the view is hidden when empty, and its colour. equals compares
 * both fields, while hashCode and toString also include fixed navigate-by-link and link-font
 * values.
 */
package app.callbacks4;

import utils.HashUtils;

import app.helpers2.Util2;

public final class TextConfig {
    public boolean isGoneIfEmpty;
    public int textColor;

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TextConfig)) {
                return false;
            }
            TextConfig textConfig = (TextConfig) obj;
            return this.isGoneIfEmpty == textConfig.isGoneIfEmpty && this.textColor == textConfig.textColor;
        }
        return true;
    }

    public final int hashCode() {
        // Combines isGoneIfEmpty, the constant true, -1 and textColor, so only the two fields
        // change the result; a change to either field also changes the hash.
        return Integer.hashCode(this.textColor) + Util2.combineHash(-1, HashUtils.combineHashBoolean(Boolean.hashCode(this.isGoneIfEmpty) * 31, 31, true), 31);
    }

    public final String toString() {
        return "Config(isGoneIfEmpty=" + this.isGoneIfEmpty + ", isNavigateByLink=true, linkFont=-1, textColor=" + this.textColor + ")";
    }
}
