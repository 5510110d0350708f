/*
 * Defines one constant, defaultCode, with the value zero.
 */
package app.session.viewmodel;

public final class StatusCodes {
    public static final int defaultCode = 0;
}
