/*
 * Starts a root security check as a coroutine on the AppServices scope, building the AppServices
 * instance on its first use. If the launch itself throws, it logs a "RootDetection" analytics
 * event whose status flags are all false.
 */
package com.base.utility.detects;

import android.os.Bundle;


import com.base.BaseApplication;
import com.google.android.gms.internal.measurement.BE;
import com.google.android.gms.internal.measurement.BK;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import java.util.HashMap;

import app.security.AppServices;
import app.security.SecurityStatus;

public final class RootDetector {
    public final BaseApplication application;
    public final kotlin.Lazy<AppServices> rootChecker;

    public RootDetector(BaseApplication baseApplication) {
        this.application = baseApplication;
        // Held lazily and read through getValue() on each check.
        this.rootChecker = kotlin.LazyKt.lazy(() -> new AppServices(this.application));
    }

    public final void runSecurityCheck() {
        // This call is outside the try, so any failure while building AppServices propagates to
        // the caller.
        AppServices value = this.rootChecker.getValue();
        try {
            // launch returns at once. Exceptions thrown later inside the check coroutine are not
            // caught by this try.
            BuildersKt.launch(value.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> RootSecurityCheckKt.runRootSecurityCheck(value, continuation));
        } catch (Exception e) {
            // The check could not be started: log a "RootDetection" event with every flag false
            SecurityStatus status = new SecurityStatus(false, false, false, false, false, false, false);
            // Failures while building or sending the fallback event are swallowed.
            try {
                // This is the static map shared through AppServices, so clearing it below empties
                // it for every reader.
                HashMap<String, String> params = AppServices.detections;
                Bundle bundle = status.toBundle(params);
                BK client = value.analytics.a;
                client.c(new BE(client, null, "RootDetection", bundle, false));
                params.clear();
                bundle.toString();
            } catch (Exception ignored) {
            }
        }
    }
}
