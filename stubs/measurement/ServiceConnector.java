// Stand-in for the measurement SDK's service connection: the connecting flag and the client it
// serves.
package measurement;

public class ServiceConnector {
    public boolean connecting;
    public ServiceClient client = new ServiceClient();
}
