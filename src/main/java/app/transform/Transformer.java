/*
 * Declares one operation that turns a Source into another Source.
 */
package app.transform;

public interface Transformer {
    Source transform(Source paramSource);
}
