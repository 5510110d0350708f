/*
 * Empty marker interface with no members and no behavior of its own.
 */
package addressselect;

public interface AddressSelectMarker {
}
