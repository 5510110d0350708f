package app.ui3;

import android.content.res.Resources;

public abstract class DimensionUtils {
    /**
     * densityDpi / 160 is the density factor: at 480 dpi, 10 dp gives 30 px. The int cast
     * truncates.
     */
    public static final int dpToPx(int value) {
        return (int) (((float) Resources.getSystem().getDisplayMetrics().densityDpi / 160) * value);
    }

    public static final float dpToPxFloat(float value) {
        return ((float) Resources.getSystem().getDisplayMetrics().densityDpi / 160) * value;
    }

    /** Rounds to the nearest pixel instead of truncating. */
    public static final int dpToPxRounded(float value) {
        return Math.round(dpToPxFloat(value));
    }

    /**
     * Uses scaledDensity, so the result follows the user's font size setting.
     */
    public static final int spToPx(int value) {
        return (int) (((float) value) * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public static final int spToPxFloat(float value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    // Scales a size given for a 375-wide design to the current screen width.
    public static final int widthPercentToPx(double value) {
        // At 1080 px wide, 75 gives 216.
        return (int) ((value * ((double) Resources.getSystem().getDisplayMetrics().widthPixels)) / 375.0d);
    }
}
