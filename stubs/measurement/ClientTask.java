// Stand-in for a measurement service-client task (kind: what to send); there is no service here.
package measurement;

public class ClientTask implements Runnable {
    public final ServiceClient client;
    public final int kind;

    public ClientTask(ServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {}
}
