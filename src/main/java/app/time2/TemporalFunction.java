/*
 * A query that computes a result object from a TemporalFieldReader.
 */
package app.time2;

public interface TemporalFunction {
    Object queryFrom(TemporalFieldReader temporalFieldReader);
}
