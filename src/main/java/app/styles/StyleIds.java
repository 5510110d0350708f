/*
 * Holds one shared array of two integer style ids.
 */
package app.styles;

public abstract class StyleIds {
    public static final int[] styleIds = {2130968683, 2130969184};
}
