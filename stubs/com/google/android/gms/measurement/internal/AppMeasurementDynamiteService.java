// Stand-in for Google Analytics for Firebase's AppMeasurementDynamiteService (not served): the
// measurement runtime it holds (e).
package com.google.android.gms.measurement.internal;

import measurement.MeasurementRuntime;

public class AppMeasurementDynamiteService {
    public MeasurementRuntime e = new MeasurementRuntime();
}
