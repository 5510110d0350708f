/*
 * Holds one public static array of nine int attribute ids, shared by reference.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] attrIds = {2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860};
}
