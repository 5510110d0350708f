/*
 * Exposes one shared instance of a class that holds no state.
 */
package app.http2.stream;

public final class EmptyHolder {
    public static final EmptyHolder instance = new EmptyHolder();
}
