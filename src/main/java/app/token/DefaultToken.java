/*
 * Token subclass with no state, shared through its single INSTANCE.
 */
package app.token;

public final class DefaultToken extends Token {

    public static final DefaultToken INSTANCE = new DefaultToken();
}
