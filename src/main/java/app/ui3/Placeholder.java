/*
 * Placeholder is an interface with no members; implementing it adds only a type.
 */
package app.ui3;

public interface Placeholder {}
