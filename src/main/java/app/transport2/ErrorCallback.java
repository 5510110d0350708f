/*
 * A single-method callback that takes the Exception to report.
 */
package app.transport2;

public interface ErrorCallback {
    void onError(Exception e);
}
