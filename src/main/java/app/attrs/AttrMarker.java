/*
 * Declares an empty interface with no methods, fields or constants.
 */
package app.attrs;

public interface AttrMarker {

}
