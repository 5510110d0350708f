// Stand-in for a camera library internal task (CameraX camera2's external-flash AE mode task, a
// merged Runnable the decompiled code names com.adjust.sdk.T). No camera is driven here: running
// it completes the future with null.
package com.adjust.sdk

import androidx.concurrent.futures.CallbackToFutureAdapter

class T(val kind: Int, val target: Any?, val completer: CallbackToFutureAdapter.Completer<Any>, val flag: Boolean) : Runnable {
    override fun run() {
        completer.set(null)
    }
}
