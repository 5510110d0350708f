/*
 * Exposes one shared instance of a class that holds no state.
 */
package app.http2.stream;

public final class EmptyHolderAlt {
    public static final EmptyHolderAlt instance = new EmptyHolderAlt();
}
