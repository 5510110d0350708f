/*
 * Represents the capture-finished outcome as a stateless CaptureResult with a shared instance; any
 * two instances are equal, so hashCode returns one fixed constant.
 */
package app.capture;

import camerastates.CaptureResult;

public final class CaptureFinished extends CaptureResult {
    public static final CaptureFinished instance = new CaptureFinished();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof CaptureFinished);
    }

    @Override
    public final int hashCode() {
        return 1058057716;
    }

    @Override
    public final String toString() {
        return "CaptureFinished";
    }
}
