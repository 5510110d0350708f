/*
 * Empty marker interface; it declares no members or behaviour.
 */
package app.checkout3;

public interface CitySearchMarker {
}
