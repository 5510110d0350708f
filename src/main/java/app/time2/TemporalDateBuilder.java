/*
 * Extends the field reader with calls that return a builder: set a field, set a LocalDate, or add
 * or subtract amounts.
 */
package app.time2;

import org.threeten.bp.LocalDate;

public interface TemporalDateBuilder extends TemporalFieldReader {
    TemporalDateBuilder field(long value, DateTimeField dateTimeField);

    TemporalDateBuilder date(LocalDate localDate);

    TemporalDateBuilder plusAdjusted(long amount, DateAdjuster dateAdjuster);

    TemporalDateBuilder minusAdjusted(long amount, DateAdjuster dateAdjuster);
}
