/*
 * Empty marker interface with no members.
 */
package app.debug;

public interface Marker {}
