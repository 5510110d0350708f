/*
 * Marker is an interface with no members; implementing it adds a type and nothing else.
 */
package app.callbacks2;

public interface Marker {}
