// Stand-in for the Play services base binder proxy's calls (obtain a request parcel, transact it).
package binder;

import android.os.Parcel;
import android.os.RemoteException;

public interface BinderProxy {
    Parcel obtainData();

    Parcel transact(int code, Parcel data) throws RemoteException;
}
