/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.collection.sheet;

public interface ProductSheetMarker {
}
