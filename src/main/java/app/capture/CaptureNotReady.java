/*
 * Represents the not-ready capture outcome as a stateless CaptureResult with a shared instance;
 * any two instances are equal, so hashCode returns one fixed constant.
 */
package app.capture;

import camerastates.CaptureResult;

public final class CaptureNotReady extends CaptureResult {
    public static final CaptureNotReady instance = new CaptureNotReady();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof CaptureNotReady);
    }

    @Override
    public final int hashCode() {
        return -999163886;
    }

    @Override
    public final String toString() {
        return "CaptureNotReady";
    }
}
