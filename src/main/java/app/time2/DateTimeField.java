/*
 * Describes a date-time field that can read its long value from a TemporalFieldReader and report
 * its full or reader-refined ValueRange. It also writes a new value through adjustInto, checks
 * support and date basis, and resolves a HashMap of values under a ResolverStyle.
 */
package app.time2;

import java.util.HashMap;

import org.threeten.bp.format.ResolverStyle;
import org.threeten.bp.temporal.ValueRange;

import w50.A;

public interface DateTimeField {
    TemporalFieldReader resolve(HashMap map, A chronology, ResolverStyle resolverStyle);

    long getFrom(TemporalFieldReader temporalFieldReader);

    ValueRange rangeRefinedBy(TemporalFieldReader temporalFieldReader);

    TemporalDateBuilder adjustInto(TemporalDateBuilder temporalDateBuilder, long newValue);

    boolean isSupportedBy(TemporalFieldReader temporalFieldReader);

    boolean isDateBased();

    ValueRange range();
}
