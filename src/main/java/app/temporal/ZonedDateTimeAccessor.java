/*
 * Abstract base whose methods cast this (and the compared object) to ZonedDateTime. queryValue
 * answers with the zone, the ISO chronology, NANOS precision, the offset, the date, or the time;
 * any other query goes to the superclass. getFieldValue gives int access to ChronoField values.
 * compareTo orders first by instant, using epoch second then nano, and then breaks ties by local
 * date-time and zone id. toEpochSecond converts the local date-time using the stored offset.
 */
package app.temporal;

import com.google.android.gms.internal.measurement.DZ;

import utils.HashUtils;

import app.mediasession.MediaSessionCallbackBase;
import app.time2.DateTimeField;
import app.time2.TemporalFunction;
import app.time2.ValueFields;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.IsoChronology;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class ZonedDateTimeAccessor extends MediaSessionCallbackBase implements Comparable {
    public ZonedDateTimeAccessor() {
        super(0);
    }

    @Override
    public Object queryValue(TemporalFunction currentQuery) {
        // Both intKeyA and longKeyB answer with the zone, whereas the local variants return null
        // for them.
        if (currentQuery == ValueFields.intKeyA || currentQuery == ValueFields.longKeyB) {
            return ((ZonedDateTime) this).zone;
        }
        if (currentQuery == ValueFields.intKeyB) {
            ((ZonedDateTime) this).dateTime.date.getClass();
            return IsoChronology.INSTANCE;
        }
        if (currentQuery == ValueFields.longKeyA) {
            return ChronoUnit.NANOS;
        }
        // rangeKeyA answers with the fixed offset rather than the zone, so a region zone and its
        // current offset stay distinct.
        if (currentQuery == ValueFields.rangeKeyA) {
            return ((ZonedDateTime) this).offset;
        }
        if (currentQuery == ValueFields.rangeKeyB) {
            return LocalDate.ofEpochDay(((ZonedDateTime) this).dateTime.date.toEpochDay());
        }
        if (currentQuery == ValueFields.altKeyA) {
            return ((ZonedDateTime) this).dateTime.time;
        }
        return super.queryValue(currentQuery);
    }

    @Override
    public int getFieldValue(DateTimeField fieldValue) {
        if (fieldValue instanceof ChronoField) {
            int ordinal = ((ChronoField) fieldValue).ordinal();
            // ChronoField ordinal 28 always throws UnsupportedTemporalTypeException here, even
            // though the value exists.
            if (ordinal == 28) {
                throw new UnsupportedTemporalTypeException(HashUtils.concat("Field too large for an int: ", fieldValue));
            }
            // Every other ChronoField except ordinal 29 is read from the local date-time; ordinal
            // 29 is answered from the offset's total seconds.
            if (ordinal != 29) {
                return ((ZonedDateTime) this).dateTime.c(fieldValue);
            }
            return ((ZonedDateTime) this).offset.totalSeconds;
        }
        // Non-ChronoField fields go to the superclass.
        return super.getFieldValue(fieldValue);
    }

    @Override
    public final int compareTo(Object zonedDateTimeAccessor) {
        // A non-ZonedDateTimeAccessor argument throws ClassCastException, and a null argument
        // throws NullPointerException.
        ZonedDateTimeAccessor zonedDateTime = (ZonedDateTimeAccessor) zonedDateTimeAccessor;
        int result = DZ.h(toEpochSecond(), zonedDateTime.toEpochSecond());
        // Later tiebreakers run only when the epoch-second result is 0.
        if (result == 0) {
            ZonedDateTime zonedDateTime2 = (ZonedDateTime) this;
            LocalDateTime localDateTime = zonedDateTime2.dateTime;
            int i = localDateTime.time.nano;
            LocalDateTime localDateTime2 = ((ZonedDateTime) zonedDateTime).dateTime;
            // Nanos lie in 0 to 999,999,999, so their difference cannot overflow an int.
            result = i - localDateTime2.time.nano;
            if (result == 0) {
                // Same instant, different wall clocks: 10:00+01:00 and 09:00Z share an epoch
                // second and nano, so the local comparison decides and 09:00 sorts first.
                result = localDateTime.compareTo0(localDateTime2);
                if (result == 0) {
                    // The final tiebreaker compares zone id strings lexically, so equal instants
                    // and local times in differently named zones still order consistently.
                    result = zonedDateTime2.zone.getId().compareTo(((ZonedDateTime) zonedDateTime).zone.getId());
                    if (result == 0) {
                        // both sides use the ISO chronology, so they stay equal
                        localDateTime.date.getClass();
                        IsoChronology isoChronology = IsoChronology.INSTANCE;
                        localDateTime2.date.getClass();
                        isoChronology.getClass();
                    }
                }
            }
        }
        return result;
    }

    public final long toEpochSecond() {
        ZonedDateTime zonedDateTime = (ZonedDateTime) this;
        LocalDateTime localDateTime = zonedDateTime.dateTime;
        // Example: 1970-01-02T00:00 at offset +02:00 gives 86400 + 0 − 7200 = 79200 seconds.
        return (localDateTime.date.toEpochDay() * 86400) + localDateTime.time.toSecondOfDay() + (-zonedDateTime.offset.totalSeconds);
    }

    /**
     * The int argument is ignored; 0 goes to the superclass.
     */
    public ZonedDateTimeAccessor(int i) {
        super(0);
    }
}
