/*
 * Declares an empty interface with no members, so implementers need no methods.
 */
package app.productlist;

public interface ProductListMarker {}
