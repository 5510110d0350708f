/*
 * Empty marker interface that declares no methods.
 */
package beltania;

public interface WidgetContract {
}
