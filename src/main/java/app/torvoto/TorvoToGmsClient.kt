/*
 * Describes to GmsClientBase how to reach the restore-credential service: the action that starts
 * it, the descriptor, the minimum service version, the supported features, and that an account is
 * required. createServiceInterface returns the in-process TorvoToService when the binder provides
 * one, and otherwise wraps the remote binder in a ServiceProxy.
 */
package app.torvoto

import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import app.support.ComponentContainer
import clientbase.GmsClientBase
import gmsclient.ClientCallback
import gmsclient.ClientObserver
import gmshelper.StoreKeys
import interceptor.RequestInterceptor

class TorvoToGmsClient(context: Context,
                                 looper: Looper,
                                 flags: Int,
                                 componentsContainer: ComponentContainer,
                                 callback: ClientCallback,
                                 observer: ClientObserver,
                                 sessionId: Int
                                ) : GmsClientBase(context, looper, flags, componentsContainer, callback, observer, sessionId) {

    override fun getFeatures(): Array<RequestInterceptor> = StoreKeys.allFeatures
    override fun getMinimumVersion(): Int = 17895000
    override fun getServiceDescriptor(): String = "gj.C"
    override fun getStartServiceAction(): String = "com.google.android.gms.auth.blockstore.torvoto.service.START_RESTORE_CRED"
    override fun requiresAccount(): Boolean = true
    override fun createServiceInterface(iBinder: IBinder): IInterface {
        // queryLocalInterface finds an object only for an in-process binder registered under this
        // descriptor, which must equal getServiceDescriptor.
        val iInterface = iBinder.queryLocalInterface("gj.C")
        // The is check guards against a local object of another type; in that case the remote
        // proxy path is used.
        return if (iInterface != null && iInterface is TorvoToService) iInterface else ServiceProxy(iBinder, "gj.C", 2)
    }
}
