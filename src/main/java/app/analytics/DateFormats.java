/*
 * Holds shared static helpers, including a per-thread UTC timestamp formatter.
 */
package app.analytics;

public abstract class DateFormats {

    public static final TimestampUtils Companion = new TimestampUtils();

    public static final PerThreadDefaults utcDateFormat = new PerThreadDefaults(0);
}
