// Stand-in for Google Play services' GoogleApiAvailability (play-services-base, under the names
// the code uses: d = the instance, b = isGooglePlayServicesAvailable, a = the resolution intent, g and
// e = the error dialogs). This host has no Play
// services, so the answer is always SERVICE_MISSING (1). Sends nothing.
package com.google.android.gms.common

import android.content.Context

open class GoogleApiAvailability {
    open fun b(context: Context, minApkVersion: Int): Int = SERVICE_MISSING

    /** The intent that resolves [errorCode] (getErrorResolutionIntent); none on this host. */
    open fun a(context: Context, errorCode: Int, trackingSource: String?): android.content.Intent? = null

    /** Shows the error dialog for [errorCode] (showErrorDialogFragment); there is none to show here. */
    open fun g(activity: android.app.Activity, fragment: Any?, errorCode: Int, cancelListener: Any?): Boolean = false

    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
        @JvmField val d = GoogleApiAvailability()

        /** Shows [dialog] for the activity under [tag]. */
        @JvmStatic
        fun e(activity: android.app.Activity, dialog: android.app.Dialog, tag: String, cancelListener: Any?) {
            dialog.show()
        }
    }
}
