// Stand-in for the measurement SDK's runtime object (scheduler, logger, event manager, result
// sender) as the app's copied task branches read it, with its "component created" checks. Sends
// nothing.
package measurement;

public class InstallReferrerClient {
    public WorkerScheduler scheduler = new WorkerScheduler();
    public EventLogger logger = new EventLogger();
    public Boolean enabledFlag;
    public EventManager eventManager = new EventManager();
    public ResultSender resultSender = new ResultSender();

    public static void requireComponent(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static void requireInitialized(Object component) {
        requireComponent(component);
    }

    public static void requirePresent(Object component) {
        requireComponent(component);
    }

    /** The interceptor slot of the runtime's event manager. */
    public static class EventManager {
        public Object d;

        public void g() {}

        public void h() {}
    }
}
