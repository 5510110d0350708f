// Stand-in for Google Play services' GoogleApiAvailability (play-services-base, under the names
// the code uses: d = the instance, b = isGooglePlayServicesAvailable). This host has no Play
// services, so the answer is always SERVICE_MISSING (1). Sends nothing.
package com.google.android.gms.common

import android.content.Context

open class GoogleApiAvailability {
    open fun b(context: Context, minApkVersion: Int): Int = SERVICE_MISSING

    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
        @JvmField val d = GoogleApiAvailability()
    }
}
