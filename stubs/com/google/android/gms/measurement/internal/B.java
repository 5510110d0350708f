// Stand-in for the measurement SDK's internal measurement front (obfuscated name B): its runtime
// and the measurement-enabled setter (records the flag only).
package com.google.android.gms.measurement.internal;

import measurement.MeasurementRuntime;

public class B {
    public Boolean enabled;
    public MeasurementRuntime runtime = new MeasurementRuntime();

    public void g() {}

    public void h() {}

    public void x(Boolean flag, boolean persist) {
        enabled = flag;
    }
}
