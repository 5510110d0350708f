/*
 * Builds a lookup table from each ImageView.ScaleType ordinal to a small case number, so a switch
 * over scale types can use that number as its case label.
 */
package app.ui.pathsink;

import android.widget.ImageView;

public abstract class ScaleTypeMap {
    /**
     * Indexed by ScaleType.ordinal(); the seven mapped types hold 1 to 7, and any other type, such
     * as MATRIX, reads 0.
     */
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        // Sized from values().length, so every ordinal present at runtime is a valid index.
        int[] map = new int[ImageView.ScaleType.values().length];
        // Each entry has its own try, so a constant absent from the runtime enum raises
        // NoSuchFieldError and only that entry is skipped.
        try {
            map[ImageView.ScaleType.FIT_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageView.ScaleType.FIT_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageView.ScaleType.FIT_XY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageView.ScaleType.CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageView.ScaleType.CENTER_CROP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$widget$ImageView$ScaleType = map;
    }
}
