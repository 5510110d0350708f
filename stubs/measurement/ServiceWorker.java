// Stand-in for the measurement SDK's service worker and its event manager, as the app's copied task
// branch calls them: no app records are kept here, so no event is stored.
package measurement;

public class ServiceWorker {
    public final Manager manager = new Manager();

    public static class Manager {
        public void ab() {}

        public AppRecord aq(String packageName) {
            return null;
        }

        public void ba(ExtendedEvent event, AppRecord record) {}

        public void az(ExtendedEvent event, AppRecord record) {}
    }
}
