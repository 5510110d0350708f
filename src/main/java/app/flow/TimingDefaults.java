/*
 * Holds one static default TimedParcelable, a PhotoSelection built with 1. The field is not final,
 * so it can be reassigned.
 */
package app.flow;

public final class TimingDefaults {
    public static TimedParcelable DEFAULT = new PhotoSelection(1);
}
