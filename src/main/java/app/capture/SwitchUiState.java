/*
 * Holds the enable and visibility flags of the switch control, with field-wise equality, a hash
 * and a text form.
 */
package app.capture;

public final class SwitchUiState {
    public final boolean isEnable;
    public final boolean isVisible;

    /**
     * isEnable is always false, and bit 2 of mask forces isVisible false. Other bits of mask are
     * ignored.
     */
    public SwitchUiState(boolean isVisible, int mask) {
        // Bits other than 2 are ignored, so mask=1 keeps the passed isVisible.
        this(false, (mask & 2) != 0 ? false : isVisible);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SwitchUiState) {
                SwitchUiState switchUiState = (SwitchUiState) obj;
                if (this.isEnable == switchUiState.isEnable && this.isVisible == switchUiState.isVisible) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // isEnable is scaled by 31 and isVisible added unscaled; isEnable false and isVisible true
        // give 1237*31 + 1231 = 39578.
        return Boolean.hashCode(this.isVisible) + (Boolean.hashCode(this.isEnable) * 31);
    }

    @Override
    public final String toString() {
        return "SwitchUiState(isEnable=" + this.isEnable + ", isVisible=" + this.isVisible + ")";
    }

    /**
     * Stores both flags unchanged; the mask constructor delegates here.
     */
    public SwitchUiState(boolean isEnable, boolean isVisible) {
        this.isEnable = isEnable;
        this.isVisible = isVisible;
    }
}
