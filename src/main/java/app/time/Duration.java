/*
 * Immutable pair of a raw long and a nanos flag. The constructor also splits the raw value by ten
 * into quotient and remainder, and static accessors read each field from a given instance.
 */
package app.time;

public final class Duration {
    /**
     * Shared constant built with the nanos flag set.
     */
    public static final Duration INFINITE = new Duration(4611686018427387903L, true);
    public final long rawValue;
    public final boolean inNanos;
    public final long quotient;
    public final long remainder;

    static {
        new Duration(Long.MAX_VALUE, false);
    }

    public Duration(long rawValue, boolean inNanos) {
        this.rawValue = rawValue;
        this.inNanos = inNanos;
        // Java division truncates toward zero: 25 gives quotient 2 and remainder 5, while -25
        // gives -2 and -5.
        this.quotient = rawValue / 10;
        this.remainder = rawValue % 10;
    }

    public static final boolean getInNanos(Duration duration) {
        return duration.inNanos;
    }

    public static final long getRemainder(Duration duration) {
        return duration.remainder;
    }

    public static final long getRawValue(Duration duration) {
        return duration.rawValue;
    }

    public static final long getQuotient(Duration duration) {
        return duration.quotient;
    }
}
