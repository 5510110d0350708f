// Stand-in for the measurement SDK's service client (connection state, pending tasks), as the app's
// copied task branches call it. There is no measurement service here: it never connects.
package measurement;

import android.content.ComponentName;
import java.util.concurrent.ScheduledExecutorService;

public class ServiceClient {
    public InstallReferrerClient runtime = new InstallReferrerClient();
    public MeasurementService service;
    public ScheduledExecutorService scheduler;

    public boolean isConnected() {
        return service != null;
    }

    public void checkOnWorkerThread() {}

    public void onConnected() {}

    public void runPendingTasks() {}

    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /** No measurement service to bind to here. */
    public void connect() {}

    public boolean hasServiceSupport() {
        return false;
    }

    public void ensureOnWorker() {}

    public void ensureStarted() {}

    public boolean isServiceReady() {
        return false;
    }

    /** The app info sent with a request (none without a service). */
    public Object buildAppInfo(boolean withConsent) {
        return null;
    }

    /** Runs the task at once. */
    public void enqueue(Runnable task) {
        task.run();
    }

    public void setConditionalProperty(ConditionalProperty property) {}
}
