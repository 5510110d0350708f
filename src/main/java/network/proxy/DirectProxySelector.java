/*
 * Proxy selector that sends every URI straight to its host with no proxy. Failure reports are
 * ignored, and one shared instance is exposed.
 */
package network.proxy;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class DirectProxySelector extends ProxySelector {
    public static final DirectProxySelector INSTANCE = new DirectProxySelector();

    /**
     * Nothing to do here, because select never offers a proxy that could be dropped.
     */
    @Override // java.net.ProxySelector
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override // java.net.ProxySelector
    public List<Proxy> select(URI uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        // A one-element list holding Proxy.NO_PROXY tells callers to connect directly.
        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }
}
