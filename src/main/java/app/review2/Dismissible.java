/*
 * An empty interface that gives implementers nothing to implement.
 */
package app.review2;

public interface Dismissible {
}
