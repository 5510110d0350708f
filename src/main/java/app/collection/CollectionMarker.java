/*
 * Empty marker interface with no methods or behavior.
 */
package app.collection;

public interface CollectionMarker {
}
