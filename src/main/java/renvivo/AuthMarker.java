/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package renvivo;

public interface AuthMarker {
}
