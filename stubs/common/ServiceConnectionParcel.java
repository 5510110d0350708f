// Stand-in for Play services' ResolveAccountResponse parcel: its connection result and the account
// accessor binder.
package common;

import android.os.IBinder;
import com.google.android.gms.common.ConnectionResult;

public class ServiceConnectionParcel {
    public ConnectionResult connectionResult;
    public IBinder binder;
}
