/*
 * Declares an empty interface that has no methods or constants to implement.
 */
package app.collection.detail;

public interface CollectionDetailMarker {
}
