/*
 * Maps each java.net.Proxy.Type ordinal to a switch index: DIRECT to 1, HTTP to 2, and any other
 * type, such as SOCKS, to the default 0.
 */
package app.network.call;

import java.net.Proxy;

public abstract class ProxyTypeMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        int[] types = new int[Proxy.Type.values().length];
        try {
            types[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            types[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$net$Proxy$Type = types;
    }
}
