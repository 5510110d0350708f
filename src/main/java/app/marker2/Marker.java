/*
 * Declares an empty interface with no members, so implementers need no methods.
 */
package app.marker2;

public interface Marker {}
