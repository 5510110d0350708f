/*
 * Provides a stateless CaptureResult with a shared INSTANCE; because it has no fields, any two
 * instances are equal and share one hash constant.
 */
package app.customize.image;

import camerastates.CaptureResult;

public final class UpdateFirstItemVisibility extends CaptureResult {
    public static final UpdateFirstItemVisibility INSTANCE = new UpdateFirstItemVisibility();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateFirstItemVisibility)) {
            return false;
        }
        // With no fields to compare, a type match alone decides equality.
        return true;
    }

    @Override
    public final int hashCode() {
        return -981036506;
    }

    @Override
    public final String toString() {
        return "UpdateFirstItemVisibility";
    }
}
