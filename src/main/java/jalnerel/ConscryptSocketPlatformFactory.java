/*
 * Factory that claims an SSL socket only when Conscrypt support is available and the socket is a
 * Conscrypt socket. It then builds a Conscrypt platform, without looking at the socket.
 */
package jalnerel;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketPlatformFactory implements SocketPlatformFactory {
    @Override
    public final SocketPlatform buildPlatform(SSLSocket sSLSocket) {
        return new ConscryptPlatform();
    }

    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return ConscryptPlatform.supported && Conscrypt.isConscrypt(sSLSocket);
    }
}
