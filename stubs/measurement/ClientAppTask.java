// Stand-in for a measurement service-client task carrying the app info; there is no service here.
package measurement;

public class ClientAppTask implements Runnable {
    public final ServiceClient client;
    public final Object appInfo;
    public final int kind;

    public ClientAppTask(ServiceClient client, Object appInfo, int kind) {
        this.client = client;
        this.appInfo = appInfo;
        this.kind = kind;
    }

    @Override
    public void run() {}
}
