package app.ui.splash;

/**
 * Abstract class with no members. Subclasses inherit only its type.
 */
public abstract class SplashBase {
}
