/*
 * Holds the enable, visibility and activation flags of the shutter button, compared field by field
 * and hashed with multiplier 31.
 */
package app.capture;

import utils.HashUtils;

public final class ShutterUiState {
    public final boolean isActivated;
    public final boolean isEnable;
    public final boolean isVisible;

    /**
     * isEnable is true unless bit 1 of mask is set, and bit 2 forces isVisible false. isActivated is
     * always false, so mask=3 gives all false.
     */
    public ShutterUiState(boolean isVisible, int mask) {
        // mask=0 with isVisible true gives isEnable true, isVisible true, isActivated false;
        // mask=2 keeps isEnable true but hides the button. Bits above 2 are ignored.
        this((mask & 1) == 0, (mask & 2) != 0 ? false : isVisible, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShutterUiState)) {
            return false;
        }
        ShutterUiState shutterUiState = (ShutterUiState) obj;
        // isEnable is checked first on its own; the remaining two flags must then both match for
        // equality.
        if (this.isEnable != shutterUiState.isEnable) {
            return false;
        }
        return this.isVisible == shutterUiState.isVisible && this.isActivated == shutterUiState.isActivated;
    }

    @Override
    public final int hashCode() {
        // isActivated is added last and unscaled, so turning it on or off changes the hash by
        // exactly 6 (1231 versus 1237).
        int hash = HashUtils.combine(Boolean.hashCode(this.isEnable) * 31, 31, this.isVisible);
        return Boolean.hashCode(this.isActivated) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShutterUiState(isEnable=");
        sb.append(this.isEnable);
        sb.append(", isVisible=");
        sb.append(this.isVisible);
        sb.append(", isActivated=");
        sb.append(this.isActivated);
        sb.append(")");
        return sb.toString();
    }

    public ShutterUiState(boolean isEnable, boolean isVisible, boolean isActivated) {
        this.isEnable = isEnable;
        this.isVisible = isVisible;
        this.isActivated = isActivated;
    }
}
