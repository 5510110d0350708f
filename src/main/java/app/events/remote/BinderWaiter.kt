/*
 * Lets a caller block until a service bind delivers a binder. onServiceConnected stores the binder
 * and opens the latch, onNullBinding opens it with no binder, and awaitBinder waits for either
 * one.
 */
package app.events.remote

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class BinderWaiter : ServiceConnection {
    /** The binder being awaited. */
    var binder: IBinder? = null
        private set
    private val connectedLatch =
        CountDownLatch(1)

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) = Unit
    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }

    @Throws(InterruptedException::class)
    fun awaitBinder(): IBinder? {
        // The await result is not checked, so after five seconds with no callback this returns
        // null.
        connectedLatch.await(5, TimeUnit.SECONDS)
        return binder
    }
}
