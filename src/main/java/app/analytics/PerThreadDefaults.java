/*
 * A ThreadLocal that builds each thread's first value from the kind given at construction: a UTC
 * date formatter, a zero long or a fresh Random. Each thread calling get receives its own
 * instance, so a formatter is never shared across threads.
 */
package app.analytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public final class PerThreadDefaults extends ThreadLocal {
    public final int kind;

    public PerThreadDefaults(int i) {
        this.kind = i;
    }

    @Override
    public final Object initialValue() {
        // Kind 0 gives the formatter, kind 1 gives 0L, and any other kind, including negatives,
        // gives a new Random.
        switch (this.kind) {
            case 0:
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSSzzz", Locale.ROOT);
                // The formatter's time zone is forced to UTC so output does not depend on the
                // device zone.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format;
            case 1:
                return 0L;
            default:
                return new Random();
        }
    }
}
