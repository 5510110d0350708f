/*
 * Single-method contract for releasing a resource through close().
 */
package datastore;

public interface SharedResource {
    void close();
}
