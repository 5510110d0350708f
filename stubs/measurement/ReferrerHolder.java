// Stand-in for the measurement SDK's internal install-referrer holder (built around the local-data
// component D, keeping its runtime l as target), as the app's copied task branches read it.
package measurement;

public class ReferrerHolder {
    public Object target;

    public ReferrerHolder(com.google.android.gms.measurement.internal.D measurement) {
        this.target = measurement.l;
    }
}
