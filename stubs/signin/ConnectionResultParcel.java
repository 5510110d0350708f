// Stand-in for Play services' sign-in response parcel: the sign-in connection result and the
// resolve-account response.
package signin;

import com.google.android.gms.common.ConnectionResult;
import common.ServiceConnectionParcel;

public class ConnectionResultParcel {
    public ConnectionResult connectionResult;
    public ServiceConnectionParcel response;
}
