/*
 * Abstract base whose methods cast this to LocalDateTime, so a subclass of another type fails with
 * ClassCastException. queryValue answers with the ISO chronology, NANOS precision, the date
 * rebuilt from its epoch day, or the time; three other keys give null, and any other query goes to
 * the superclass. toEpochSecondAt turns the local date-time into seconds since the epoch for a
 * given offset.
 */
package app.temporal;

import com.google.android.gms.internal.measurement.DZ;

import app.mediasession.MediaSessionCallbackBase;
import app.time2.DateFieldRule;
import app.time2.TemporalFunction;
import app.time2.ValueFields;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.IsoChronology;
import org.threeten.bp.temporal.ChronoUnit;

public abstract class LocalDateTimeAccessor extends MediaSessionCallbackBase implements DateFieldRule, Comparable {
    public LocalDateTimeAccessor() {
        super(0);
    }

    @Override
    public Object queryValue(TemporalFunction currentQuery) {
        // Touching date before returning makes a null date throw NullPointerException instead of
        // being reported as ISO.
        if (currentQuery == ValueFields.intKeyB) {
            ((LocalDateTime) this).date.getClass();
            return IsoChronology.INSTANCE;
        }
        if (currentQuery == ValueFields.longKeyA) {
            return ChronoUnit.NANOS;
        }
        if (currentQuery == ValueFields.rangeKeyB) {
            return LocalDate.ofEpochDay(((LocalDateTime) this).date.toEpochDay());
        }
        if (currentQuery == ValueFields.altKeyA) {
            return ((LocalDateTime) this).time;
        }
        // Unlike the zoned variant, these keys give null here because a local date-time carries no
        // zone or offset.
        if (currentQuery == ValueFields.longKeyB || currentQuery == ValueFields.intKeyA || currentQuery == ValueFields.rangeKeyA) {
            return null;
        }
        return super.queryValue(currentQuery);
    }

    /**
     * Example: epoch day 1 at 01:00:00 with offset +01:00 gives 86400 + 3600 − 3600 = 86400.
     */
    public final long toEpochSecondAt(ZoneOffset offset) {
        DZ.am(offset, "offset");
        // A positive offset means the local clock is ahead of UTC, so its seconds are subtracted.
        // toSecondOfDay lies in 0 to 86399, and the day product is computed in long.
        return (((LocalDateTime) this).date.toEpochDay() * 86400) + ((LocalDateTime) this).time.toSecondOfDay() - offset.totalSeconds;
    }

    /**
     * The int argument is ignored; 0 goes to the superclass.
     */
    public LocalDateTimeAccessor(int i) {
        super(0);
    }
}
