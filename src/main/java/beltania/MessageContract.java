/*
 * Marker interface with no members. Implementing it has no effect on behavior.
 */
package beltania;

public interface MessageContract {
}
