// Stand-in for Play services' remote API client: asks for its service with an account accessor and
// scopes (there is no Play services here: nothing is asked).
package services;

import common.AccountAccessor;
import java.util.Set;

public interface RemoteClient {
    void requestService(AccountAccessor accessor, Set<?> scopes);
}
