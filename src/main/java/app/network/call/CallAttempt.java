/*
 * Declares the steps of one call attempt: retrying, executing, cancelling and reading its result.
 */
package app.network.call;

public interface CallAttempt {

    boolean canRetry();

    CallAttempt retry();

    PreparedRequest execute();

    void cancel();

    CallResult getResponse();

    CallResult getCachedResponse();
}
