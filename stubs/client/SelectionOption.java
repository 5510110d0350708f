// Stand-in for Play services' connection callbacks of one API client (the account accessor and
// scopes it received, whether it is ready, the remote client to ask), as the app's copied sign-in
// branch sets them.
package client;

import com.google.android.gms.common.ConnectionResult;
import common.AccountAccessor;
import java.util.Set;

public class SelectionOption {
    public AccountAccessor accountAccessor;
    public Set<?> scopes;
    public boolean ready;
    public Object remoteClient;
    public ConnectionResult failure;

    public void onFailure(ConnectionResult result) {
        failure = result;
    }
}
