/*
 * Holds one shared EmptyTag, created once when the class initializes.
 */
package app.empty;

public abstract class EmptyTagHolder {

    public static final EmptyTag instance = new EmptyTag();
}
