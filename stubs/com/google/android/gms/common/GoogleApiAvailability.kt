// Stand-in for Google Play services' GoogleApiAvailability (play-services-base, under the names
// the code uses: g and e = the error dialogs). This host has no Play
// services, so the answer is SERVICE_MISSING (1), unless a test's own call (setServicesPresent) says
// they are there. Sends nothing.
package com.google.android.gms.common

import android.content.Context

open class GoogleApiAvailability {
    open fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = if (servicesPresent) SUCCESS else SERVICE_MISSING

    /** The intent that resolves [errorCode]; none on this host. */
    open fun getErrorResolutionIntent(context: Context, errorCode: Int, trackingSource: String?): android.content.Intent? = null

    /** Shows the error dialog for [errorCode] (showErrorDialogFragment); there is none to show here. */
    open fun g(activity: android.app.Activity, fragment: Any?, errorCode: Int, cancelListener: Any?): Boolean = false

    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1

        /** The Play services version the app was built against. */
        const val GOOGLE_PLAY_SERVICES_VERSION_CODE: Int = 12451000

        private val instance = GoogleApiAvailability()

        @JvmStatic fun getInstance(): GoogleApiAvailability = instance

        private var servicesPresent = false

        /** A test's call: Play services are [present] on this host (or missing again). */
        @JvmStatic
        fun setServicesPresent(present: Boolean) { servicesPresent = present }

        /** Shows [dialog] for the activity under [tag]. */
        @JvmStatic
        fun e(activity: android.app.Activity, dialog: android.app.Dialog, tag: String, cancelListener: Any?) {
            dialog.show()
        }
    }
}
