/*
 * A marker interface that declares no methods for implementers.
 */
package app.review2;

public interface ClickHandler {
}
