/*
 * Abstract holder for the int constant ZERO, which is assigned 0 when the class initializes.
 */
package app.time;

public abstract class TimeConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int index = 0; index < 4; index++) {
            locals[index] = new ThreadLocal<>();
        }
    }
}
