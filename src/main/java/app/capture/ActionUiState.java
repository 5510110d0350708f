/*
 * Groups the shutter, flash and switch button states of the capture screen into one value with
 * field-wise equality; showUi is not stored and is treated as constant true in the hash and the
 * text form.
 */
package app.capture;

public final class ActionUiState {
    public final ShutterUiState shutterUiState;
    public final FlashUiState flashUiState;
    public final SwitchUiState switchUiState;

    public ActionUiState(ShutterUiState shutterUiState, FlashUiState flashUiState, SwitchUiState switchUiState) {
        this.shutterUiState = shutterUiState;
        this.flashUiState = flashUiState;
        this.switchUiState = switchUiState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionUiState)) {
            return false;
        }
        ActionUiState actionUiState = (ActionUiState) obj;
        // Compares the three parts in order with their own equals, stopping at the first mismatch;
        // showUi needs no check because it never varies.
        return this.shutterUiState.equals(actionUiState.shutterUiState) && this.flashUiState.equals(actionUiState.flashUiState) && this.switchUiState.equals(actionUiState.switchUiState);
    }

    /**
     * Starts from Boolean.hashCode(true), which is 1231, then folds in each part with multiplier
     * 31: ((1231*31 + shutter)*31 + flash)*31 + switch, wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        // showUi is always true
        return this.switchUiState.hashCode() + ((this.flashUiState.hashCode() + ((this.shutterUiState.hashCode() + (Boolean.hashCode(true) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionUiState(showUi=true, shutterUiState=");
        sb.append(this.shutterUiState);
        sb.append(", flashUiState=");
        sb.append(this.flashUiState);
        sb.append(", switchUiState=");
        sb.append(this.switchUiState);
        sb.append(")");
        return sb.toString();
    }
}
