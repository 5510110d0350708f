/*
 * Abstract class with no members, acting only as a shared supertype.
 */
package app.value;

public abstract class ValueMarker {}
