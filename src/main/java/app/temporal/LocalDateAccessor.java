/*
 * Abstract base for date-only values; it answers temporal queries by comparing the query object by
 * identity with ValueFields keys. intKeyB yields the ISO chronology and longKeyA yields DAYS.
 * rangeKeyB yields a LocalDate rebuilt from toEpochDay, and four other keys yield null. Any other
 * query goes to the superclass. Subclasses must supply isFieldSupported and toEpochDay.
 */
package app.temporal;

import app.mediasession.MediaSessionCallbackBase;
import app.time2.DateFieldRule;
import app.time2.DateTimeField;
import app.time2.TemporalFunction;
import app.time2.ValueFields;

import org.threeten.bp.LocalDate;
import org.threeten.bp.chrono.IsoChronology;
import org.threeten.bp.temporal.ChronoUnit;

public abstract class LocalDateAccessor extends MediaSessionCallbackBase implements DateFieldRule, Comparable {
    public LocalDateAccessor() {
        super(0);
    }

    @Override
    public abstract boolean isFieldSupported(DateTimeField dateTimeField);

    /**
     * Counts days from 1970-01-01, where 0 is that date and negative values are earlier.
     */
    public abstract long toEpochDay();

    @Override
    public Object queryValue(TemporalFunction currentQuery) {
        // Queries match by reference (==), so an equal but distinct query object falls through to
        // the superclass.
        if (currentQuery == ValueFields.intKeyB) {
            return IsoChronology.INSTANCE;
        }
        if (currentQuery == ValueFields.longKeyA) {
            return ChronoUnit.DAYS;
        }
        if (currentQuery == ValueFields.rangeKeyB) {
            // Creates a new LocalDate on each call from the subclass's epoch day; for example,
            // epoch day 1 gives 1970-01-02.
            return LocalDate.ofEpochDay(toEpochDay());
        }
        if (currentQuery == ValueFields.altKeyA || currentQuery == ValueFields.longKeyB || currentQuery == ValueFields.intKeyA || currentQuery == ValueFields.rangeKeyA) {
            return null;
        }
        return super.queryValue(currentQuery);
    }

    /**
     * The int argument is ignored; both constructors pass 0 to the superclass.
     */
    public LocalDateAccessor(int i) {
        super(0);
    }
}
