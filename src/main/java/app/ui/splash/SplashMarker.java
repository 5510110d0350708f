/*
 * Empty marker interface with no methods or fields.
 */
package app.ui.splash;

public interface SplashMarker {
}
