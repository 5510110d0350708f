/*
 * Memberless class whose shared INSTANCE is created when the class loads.
 */
package app.marker;

public final class Sentinel {

    public static final Sentinel INSTANCE = new Sentinel();
}
