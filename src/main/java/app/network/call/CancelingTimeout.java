/*
 * Extends WatchdogTimeout so that a reported timeout cancels the ResponseData given at
 * construction.
 */
package app.network.call;

import app.buffer.WatchdogTimeout;

public final class CancelingTimeout extends WatchdogTimeout {
    public final ResponseData call;

    public CancelingTimeout(ResponseData call) {
        this.call = call;
    }

    @Override
    public final void timedOut() {
        this.call.cancel();
    }
}
