/*
 * Empty marker interface for collection events; it declares no methods.
 */
package app.collection2;

public interface CollectionEvent {
}
