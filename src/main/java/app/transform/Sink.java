/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.transform;

public interface Sink {
}
