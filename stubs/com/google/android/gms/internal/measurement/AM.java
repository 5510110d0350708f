// Stand-in for the measurement SDK's result receiver interface (obfuscated name AM): takes a bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface AM {
    void d(Bundle bundle) throws RemoteException;
}
