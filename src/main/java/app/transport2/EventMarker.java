/*
 * An empty marker interface that adds no methods, only a type tag.
 */
package app.transport2;

public interface EventMarker {
}
