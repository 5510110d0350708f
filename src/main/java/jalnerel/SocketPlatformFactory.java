/*
 * Pairs a socket match test with building a platform for that socket.
 */
package jalnerel;

import javax.net.ssl.SSLSocket;

public interface SocketPlatformFactory {
    SocketPlatform buildPlatform(SSLSocket sSLSocket) throws NoSuchMethodException;

    boolean matchesSocket(SSLSocket sSLSocket);
}
