/*
 * Declares no members; injectFragment casts the home fragment's generated component to it.
 */
package app.home;

public interface HomeCallback {
}
