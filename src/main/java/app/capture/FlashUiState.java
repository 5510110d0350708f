/*
 * Holds three flags for the flash control of the capture screen, with field-wise equality, a hash
 * built with multiplier 31 and a readable text form.
 */
package app.capture;

import utils.HashUtils;

public final class FlashUiState {
    public final boolean hasAutoFlash;
    public final boolean isEnable;
    public final boolean isVisible;

    /**
     * isEnable is always false. Bit 2 of mask forces isVisible false and bit 4 forces hasAutoFlash
     * false; mask=6 gives all false.
     */
    public FlashUiState(int mask, boolean isVisible, boolean hasAutoFlash) {
        // Only bits 2 and 4 of mask are read; bit 1 and higher bits have no effect, so mask=1
        // keeps the passed isVisible and hasAutoFlash.
        this(false, (mask & 2) != 0 ? false : isVisible, (mask & 4) != 0 ? false : hasAutoFlash);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FlashUiState) {
                FlashUiState flashUiState = (FlashUiState) obj;
                if (this.isEnable == flashUiState.isEnable && this.isVisible == flashUiState.isVisible && this.hasAutoFlash == flashUiState.hasAutoFlash) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // isEnable's Boolean hash is scaled by 31 before HashUtils.combine folds in isVisible;
        // hasAutoFlash is then added unscaled, so flipping it shifts the result by exactly 6, the
        // gap between 1237 and 1231.
        int hash = HashUtils.combine(Boolean.hashCode(this.isEnable) * 31, 31, this.isVisible);
        return Boolean.hashCode(this.hasAutoFlash) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlashUiState(isEnable=");
        sb.append(this.isEnable);
        sb.append(", isVisible=");
        sb.append(this.isVisible);
        sb.append(", hasAutoFlash=");
        sb.append(this.hasAutoFlash);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Canonical constructor that stores the flags unchanged; the mask constructor delegates here.
     */
    public FlashUiState(boolean isEnable, boolean isVisible, boolean hasAutoFlash) {
        this.isEnable = isEnable;
        this.isVisible = isVisible;
        this.hasAutoFlash = hasAutoFlash;
    }
}
