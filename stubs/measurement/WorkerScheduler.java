// Stand-in for the measurement SDK's worker scheduler: runs posted work at once on the caller's
// thread, so the worker-thread check always passes.
package measurement;

public class WorkerScheduler {
    public void checkOnWorkerThread() {}

    public void post(Runnable runnable) {
        runnable.run();
    }
}
