/*
 * Read access to a temporal value: run a TemporalFunction query, or get a field's range, support,
 * and int or long value.
 */
package app.time2;

import org.threeten.bp.temporal.ValueRange;

public interface TemporalFieldReader {
    Object queryValue(TemporalFunction temporalFunction);

    ValueRange rangeOf(DateTimeField dateTimeField);

    int getFieldValue(DateTimeField dateTimeField);

    boolean isFieldSupported(DateTimeField dateTimeField);

    long getFieldLong(DateTimeField dateTimeField);
}
