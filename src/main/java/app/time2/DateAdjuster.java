/*
 * Applies a long amount to a TemporalDateBuilder and returns the resulting builder.
 */
package app.time2;

public interface DateAdjuster {
    TemporalDateBuilder adjustInto(TemporalDateBuilder temporalDateBuilder, long amount);
}
