/*
 * Abstract base with no members; DefaultToken is one subclass of it.
 */
package app.token;

public abstract class Token {

}
