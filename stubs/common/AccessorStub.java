// Stand-in for Play services' IAccountAccessor.Stub: wraps a binder as an account accessor.
package common;

import android.os.IBinder;

public final class AccessorStub {
    public static AccountAccessor asInterface(IBinder binder) {
        return binder == null ? null : new AccountAccessor() {};
    }
}
