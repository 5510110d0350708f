/*
 * A Thread whose work is chosen by the kind and target passed in. Kind 0 closes the
 * FileOutputStream held by a FileSink target. Any other kind treats the target as a platform B
 * object: if its flag h is set, it clears h, passes f and e to FormUtils.release, then calls start
 * on every plugin in its list c. Any Throwable from this work leaves run without being wrapped.
 */
package app.analytics;

import app.billing.FormUtils;

import analytics2.AnalyticsPlugin;

import app.storage.FileSink;

import java.io.FileOutputStream;
import java.util.List;

public final class ShutdownThread extends Thread {
    public final int kind;
    public final Object target;

    public ShutdownThread(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    FileOutputStream stream = (FileOutputStream) ((FileSink) this.target).stream;
                    // A sink whose stream is null has nothing to close, so the thread ends
                    // quietly.
                    if (stream == null) {
                        return;
                    }
                    stream.close();
                    return;
                default:
                    com.segment.analytics.kotlin.core.platform.B platform = (com.segment.analytics.kotlin.core.platform.B) this.target;
                    if (platform.h) {
                        // Clearing h before the releases means a second run on the same target
                        // skips all of this work.
                        platform.h = false;
                        FormUtils.release(platform.f);
                        FormUtils.release(platform.e);
                        for (AnalyticsPlugin analyticsPlugin : (List<AnalyticsPlugin>) platform.c) {
                            analyticsPlugin.start();
                        }
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // close can throw IOException, which run cannot declare, so the throwable goes through
            // sneakyThrow instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() unchanged.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased at runtime, so any Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (E) thrown;
    }
}
