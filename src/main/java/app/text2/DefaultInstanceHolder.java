/*
 * Provides one shared instance of an AppType subclass that holds no state.
 */
package app.text2;

import app.types.AppType;

public final class DefaultInstanceHolder extends AppType {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
