// Stand-in for Adjust's OAID reader plug-in (reads the Open Anonymous Device Identifier on
// Chinese Android devices); there is no OAID provider here, so reading finds nothing. Sends nothing.
package com.adjust.sdk.oaid

import android.content.Context

object AdjustOaid {
    @JvmStatic var isOaidToBeRead = false
        private set

    @JvmStatic fun readOaid(context: Context) { isOaidToBeRead = true }
    @JvmStatic fun doNotReadOaid() { isOaidToBeRead = false }
}
