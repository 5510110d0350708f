package app.security;

/**
 * One root check; detect reports whether this check found an indication.
 */
public interface RootDetector {
    boolean detect();
}
