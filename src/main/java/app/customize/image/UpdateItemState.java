/*
 * Stateless CaptureResult: equals accepts any UpdateItemState and hashCode is always 0, so all
 * instances behave as one value.
 */
package app.customize.image;

import camerastates.CaptureResult;

public final class UpdateItemState extends CaptureResult {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof UpdateItemState;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "UpdateItemState(pos=null)";
    }
}
