/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.tag2;

public interface Marker {
}
