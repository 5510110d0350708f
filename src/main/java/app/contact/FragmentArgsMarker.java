/*
 * Declares no members; it acts only as a type that classes can implement.
 */
package app.contact;

public interface FragmentArgsMarker {
}
