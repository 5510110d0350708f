/*
 * A CallAttempt that has already failed: it wraps the cause in one CallResult and returns that
 * from both getResponse and getCachedResponse. canRetry is false, and retry, execute and cancel
 * throw IllegalStateException, so callers have to check canRetry and only read the result.
 */
package app.network.call;

public final class FailedCall implements CallAttempt {
    public final CallResult failedResponse;

    @Override
    public final boolean canRetry() {
        return false;
    }

    @Override
    public final CallAttempt retry() {
        throw new IllegalStateException("unexpected retry");
    }

    public FailedCall(Throwable cause) {
        this.failedResponse = new CallResult(this, cause, 2);
    }

    @Override
    public final PreparedRequest execute() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final CallResult getResponse() {
        return this.failedResponse;
    }

    @Override
    public final CallResult getCachedResponse() {
        return this.failedResponse;
    }
}
