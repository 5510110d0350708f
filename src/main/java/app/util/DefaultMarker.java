/*
 * Provides one shared instance of the method-less Marker interface.
 */
package app.util;

public final class DefaultMarker implements Marker {

    public static final DefaultMarker INSTANCE = new DefaultMarker();
}
