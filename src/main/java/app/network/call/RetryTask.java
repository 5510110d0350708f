/*
 * A queued task that reads one CallAttempt's result and hands it to a CallQueue. runOnce calls
 * getResponse, turning any thrown Throwable into a failed CallResult for the same call. The result
 * is put into queue.results only while the call is still in activeCalls, so a call no longer
 * active has its result dropped.
 */
package app.network.call;

import tasks.QueueTask;

public final class RetryTask extends QueueTask {
    public final CallAttempt call;
    public final CallQueue queue;

    public RetryTask(String name, CallAttempt call, CallQueue queue) {
        super(name);

        this.call = call;
        this.queue = queue;
    }

    @Override
    public final long runOnce() {
        try {
            CallAttempt call = this.call;
            CallResult result;
            try {
                result = call.getResponse();
            } catch (Throwable e) {
                result = new CallResult(call, e, 2);
            }
            CallQueue queue = this.queue;
            if (queue.activeCalls.contains(call)) {
                queue.results.put(result);
            }
            return -1L;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions that the method signature does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
