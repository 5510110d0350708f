// Stand-in for Google Analytics for Firebase's measurement client (obfuscated BK; c = run a queued call); events stay in memory; nothing is sent anywhere.
package com.google.android.gms.internal.measurement

import android.os.Bundle

class BK {
    /** The events logged so far: name and parameters. */
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(ArrayList())

    fun c(call: BE) = call.run()
}
