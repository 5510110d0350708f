/*
 * Represents the capture-started outcome as a stateless CaptureResult with a shared instance; any
 * two instances are equal, so hashCode returns one fixed constant.
 */
package app.capture;

import camerastates.CaptureResult;

public final class CaptureStarted extends CaptureResult {
    public static final CaptureStarted instance = new CaptureStarted();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof CaptureStarted);
    }

    @Override
    public final int hashCode() {
        return 236886719;
    }

    @Override
    public final String toString() {
        return "CaptureStarted";
    }
}
