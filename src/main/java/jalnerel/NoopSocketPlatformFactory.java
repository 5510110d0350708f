/*
 * Factory whose match check returns false in every case, so it never claims a socket. Building
 * still yields a no-op platform.
 */
package jalnerel;

import javax.net.ssl.SSLSocket;

public final class NoopSocketPlatformFactory implements SocketPlatformFactory {
    @Override
    public final SocketPlatform buildPlatform(SSLSocket sSLSocket) {
        return new NoopPlatform();
    }

    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        boolean supported = NoopPlatform.supported;
        return false;
    }
}
