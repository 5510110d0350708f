// Stand-in for Huawei Mobile Services' HuaweiApiClientImpl (not served): takes the result of a
// connect-resolve call; there is no HMS here, so the client stays unconnected.
package com.huawei.hms.api;

import com.huawei.hms.support.api.ResolveResult;

public class HuaweiApiClientImpl {
    public ResolveResult lastResult;

    public static void a(HuaweiApiClientImpl client, ResolveResult result) {
        b(client, result);
    }

    public static void b(HuaweiApiClientImpl client, ResolveResult result) {
        if (client != null) client.lastResult = result;
    }
}
