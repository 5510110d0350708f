/*
 * A single-method interface that maps any Object input to an Object result.
 */
package app.transport2;

public interface Transformer {
    Object apply(Object input);
}
