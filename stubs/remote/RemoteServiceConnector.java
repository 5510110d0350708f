// Stand-in for Huawei push's remote service connector: the connection it binds with.
package remote;

public class RemoteServiceConnector {
    public Object connection;
}
