package helpers;

/**
 * Small arithmetic for the drawing code.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** (value - origin) scaled by fraction, shifted by shift: the point fraction of the way from origin to value, when shift is origin. */
    public static float scaleAndShift(float value, float origin, float fraction, float shift) {
        return (value - origin) * fraction + shift;
    }
}
