/*
 * Binder stub that receives one callback transaction from the blockstore service and completes a
 * TaskSource with it. The constructor picks the interface descriptor from callbackType. onTransact
 * handles only code 1: it reads a Status and then an int, checks that no data is left, and
 * completes the task. Type 0 turns the int into a boolean; every other type passes the raw int.
 */
package app.torvoto

import android.os.Parcel
import binder.BinderStub
import com.google.android.gms.common.api.Status
import gmshelper.ParcelHelper
import tasks.TaskSource
import taskutil.TaskResults

/** callbackType=1 → IStoreBytesCallback;  otherwise → IClearTorvoToCallback */
class StatusCallbackStub(
    val callback: TaskSource,
    val callbackType: Int
) : BinderStub(
    if (callbackType == 1)
        "com.google.android.gms.auth.blockstore.internal.IStoreBytesCallback"
    else
        "com.google.android.gms.auth.blockstore.torvoto.internal.IClearTorvoToCallback",
    1
) {
    override fun onTransact(code: Int, data: Parcel): Boolean {
        when (callbackType) {
            0 -> {
                if (code == 1) {
                    val status = ParcelHelper.createTypedObject(data, Status.CREATOR)
                    // Any nonzero value reads as true, so 0 gives false and 1 or 5 give true.
                    val result = data.readInt() != 0
                    // The reads must follow the parcel's layout, Status before the int; leftover
                    // bytes fail this check.
                    BinderStub.enforceNoDataAvail(data)
                    TaskResults.complete(status, result, callback)
                    return true
                }
                // Returning false tells the binder layer the code was not handled here.
                return false
            }
            else -> {
                if (code == 1) {
                    val status = ParcelHelper.createTypedObject(data, Status.CREATOR)
                    val idx = data.readInt()
                    BinderStub.enforceNoDataAvail(data)
                    TaskResults.complete(status, idx, callback)
                    return true
                }
                return false
            }
        }
    }
}
