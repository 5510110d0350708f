// Stand-in for the measurement SDK's install-referrer request (the runtime holder and the package
// asked about), as the app's copied task branch reads it.
package measurement;

public class ReferrerRequest {
    public Object holder;
    public Object packageName;

    public ReferrerRequest(Object holder, Object packageName) {
        this.holder = holder;
        this.packageName = packageName;
    }
}
