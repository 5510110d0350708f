/*
 * Carries the camera lenses available when capture becomes ready; equality, hash and text form all
 * delegate to that list.
 */
package app.capture;

import java.util.ArrayList;

import camerastates.CaptureResult;

public final class CaptureReady extends CaptureResult {
    /**
     * Stored as given without a copy, so later changes to the list alter equals and hashCode of
     * this result.
     */
    public final ArrayList cameraLenses;

    public CaptureReady(ArrayList arrayList) {
        this.cameraLenses = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptureReady)) {
            return false;
        }
        return this.cameraLenses.equals(((CaptureReady) obj).cameraLenses);
    }

    @Override
    public final int hashCode() {
        return this.cameraLenses.hashCode();
    }

    @Override
    public final String toString() {
        return "CaptureReady(availableCameraLens=" + this.cameraLenses + ")";
    }
}
