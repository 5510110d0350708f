/*
 * Holds two public integer constants, and both are set to zero.
 */
package app.collection.sheet;

public abstract class SheetLayoutConstants {
    public static final int firstValue = 0;
    public static final int secondValue = 0;
}
