// Stand-in for Google Analytics for Firebase's queued logEvent call (obfuscated BE); records the event in the client.
package com.google.android.gms.internal.measurement

import android.os.Bundle

class BE(
    private val client: BK,
    private val origin: String?,
    private val name: String,
    private val params: Bundle?,
    private val fromApp: Boolean,
) : Runnable {
    override fun run() {
        client.events.add(name to params)
    }
}
