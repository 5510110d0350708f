/*
 * Extends SharedResource without adding methods, so implementers still provide close().
 */
package datastore;

public interface ManagedResource extends SharedResource {
}
