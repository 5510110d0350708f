/*
 * Declares an abstract type with no members, so it cannot be instantiated directly.
 */
package app.googleauth;

public abstract class GoogleAuthState {
}
