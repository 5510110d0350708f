// Stand-in for the measurement SDK's consent types (zzjk, not served).
package com.google.android.gms.measurement.internal;

public enum zzjk {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
