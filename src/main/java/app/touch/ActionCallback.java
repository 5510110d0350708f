/*
 * Callback with two no-argument actions, a primary and a secondary, that return nothing.
 */
package app.touch;

public interface ActionCallback {
    void onPrimaryAction();

    void onSecondaryAction();
}
