// Stand-in for an obfuscated Firebase task body (kind 2: apply fetch settings to remote config); runs locally.
package com.google.firebase.messaging

import java.util.concurrent.Callable
import remoteconfig.FetchSettings
import firebasesetup.RemoteConfigProvider

class H(private val kind: Int, private val a: Any?, private val b: Any?) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            2 -> (a as RemoteConfigProvider).setConfigSettings(b as FetchSettings)
        }
        return null
    }
}
