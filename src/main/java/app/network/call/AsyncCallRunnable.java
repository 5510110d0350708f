/*
 * Runs one network call on the current thread and reports its outcome to a ResponseCallback. run
 * renames the thread after the request URL, enters the call's timeout, fetches the response and
 * passes it to onResponse, or passes the failure to onFailure. The signalledCallback flag keeps
 * the callback from getting both notifications: an exception after onResponse has started is
 * logged or rethrown instead. The finally blocks pass the client's dispatcher and this runnable to
 * AC.k, then restore the original thread name.
 */
package app.network.call;

import app.support.RequestUrl;
import app.support.ResponseCallback;
import app.support.ServerResponse;

import com.google.firebase.messaging.AC;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import platform.LogPlatform;

public final class AsyncCallRunnable implements Runnable {
    public final ResponseData call;
    public final ResponseCallback callback;
    public volatile AtomicInteger callCount;

    public AsyncCallRunnable(ResponseData call, ResponseCallback callback) {
        this.call = call;
        this.callback = callback;
        this.callCount = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        try {
            // Naming the thread after the URL ties log lines to the request; the previous name is
            // kept to be restored in the outer finally.
            String threadName = "OkHttp " + ((RequestUrl) this.call.originalRequest.url).toLogString();
            ResponseData call = this.call;
            Thread thread = Thread.currentThread();
            String name = thread.getName();
            thread.setName(threadName);
            try {
                // The timeout is entered before any network work, so the fetch below runs under
                // it.
                call.timeout.enter();
                boolean signalledCallback = false;
                try {
                    // Lets the IOException handler compile when no callee declares it
                    if (false) {
                        throw (IOException) null;
                    }
                    ServerResponse response = call.fetchResponse();
                    // Set before onResponse, so an exception thrown by the callback itself is not
                    // reported again through onFailure.
                    signalledCallback = true;
                    this.callback.onResponse(call, response);
                } catch (IOException e) {
                    if (signalledCallback) {
                        LogPlatform platform = LogPlatform.INSTANCE;
                        LogPlatform.INSTANCE.log(4, "Callback failure for " + ResponseData.describe(call), e);
                    } else {
                        this.callback.onFailure(call, e);
                    }
                } catch (Throwable th) {
                    // Any non-IO failure cancels the call; if no response was delivered yet, the
                    // callback is told through an IOException that wraps the cause.
                    call.cancel();
                    if (!signalledCallback) {
                        IOException iOException = new IOException("canceled due to " + th);
                        iOException.initCause(th);
                        this.callback.onFailure(call, iOException);
                    }
                    // An InterruptedException is absorbed after restoring the thread's interrupt
                    // flag; every other Throwable propagates.
                    if (!(th instanceof InterruptedException)) {
                        throw th;
                    }
                    Thread.currentThread().interrupt();
                } finally {
                    AC.k(call.client.dispatcher, null, null, this, 3);
                }
            } finally {
                thread.setName(name);
            }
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
