/*
 * Reads the advertising identifier through the HMS AdvertisingIdClient when called and wraps it in
 * an OaidInfo.
 */
package com.adjust.sdk.oaid;

import android.content.Context;

import com.adjust.sdk.ILogger;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;

public final class A implements Callable {
    public final Context a;
    public final ILogger b;

    public A(Context context, ILogger logger) {
        this.a = context;
        this.b = logger;
    }

    @Override
    public final OaidInfo call() {
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.a);
            // The flag is the negation of limit-ad-tracking, so true means tracking is not
            // limited.
            return advertisingIdInfo != null ? new OaidInfo(advertisingIdInfo.getId(), !advertisingIdInfo.isLimitAdTrackingEnabled()) : null;
        } catch (Exception e) {
            this.b.error("Exception while reading oaid using hms %s", e.getMessage());
            return null;
        }
    }
}
