/*
 * Empty interface; the broadcast receiver casts the application component to it.
 */
package app.component;

public interface ComponentContract {
}
