// Stand-in for Google Play services' package-update receiver (obfuscated AF here): registered while
// Play services update, it completes its holder when the package is added; b unregisters it.
package com.google.firebase.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import util.MultiHolder

class AF(@JvmField val kind: Int, @JvmField val holder: Any?) : BroadcastReceiver() {
    @JvmField var c: Context? = null

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.data?.schemeSpecificPart == "com.google.android.gms") {
            (holder as? MultiHolder)?.complete()
            b()
        }
    }

    @Synchronized
    fun b() {
        c?.unregisterReceiver(this)
        c = null
    }
}
