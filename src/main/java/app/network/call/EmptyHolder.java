/*
 * Stateless class whose shared instance is exposed through INSTANCE.
 */
package app.network.call;

public final class EmptyHolder {

    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
