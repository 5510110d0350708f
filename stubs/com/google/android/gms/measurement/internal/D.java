// Stand-in for the measurement SDK's internal local-data component (obfuscated name D): its worker,
// the tasks queued until the service connects (p) and the fields the app's copied branches read.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import measurement.WorkerScheduler;

public class D {
    public Object l;
    public Object k;
    public ArrayList<Runnable> p;
    private final WorkerScheduler worker = new WorkerScheduler();

    public void ab() {}

    public WorkerScheduler b() {
        return worker;
    }

    /** Runs the queued tasks (there is no service to wait for here). */
    public void q() {
        if (p == null) return;
        ArrayList<Runnable> tasks = p;
        p = null;
        for (Runnable task : tasks) {
            if (task != null) task.run();
        }
    }
}
