// Stand-in for Huawei Mobile Services' resolve callback: the client it reports to.
package hms;

import com.huawei.hms.api.HuaweiApiClientImpl;

public class ResolveCallback {
    public HuaweiApiClientImpl client;
}
