/*
 * Holds a static INSTANCE of a class with no fields or methods.
 */
package app.types3;

public final class Sentinel {
    public static final Sentinel INSTANCE = new Sentinel();
}
