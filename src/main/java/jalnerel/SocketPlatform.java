/*
 * Contract for per-socket TLS handling: whether it applies to a socket, configuring a socket with
 * a string and a list, and reading the selected protocol.
 */
package jalnerel;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketPlatform {
    void configure(SSLSocket sSLSocket, String str, List list) throws IOException, NoSuchMethodException;
    String getSelectedProtocol(SSLSocket sSLSocket) throws NoSuchMethodException;
    boolean isSupported();
    boolean matchesSocket(SSLSocket sSLSocket);
}
