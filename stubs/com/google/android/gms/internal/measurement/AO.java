// Stand-in for the measurement SDK's upload-batches callback interface (obfuscated name AO).
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface AO {
    void e() throws RemoteException;
}
