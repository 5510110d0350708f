// Stand-in for Google Play services' GoogleApiActivity (play-services-base): the activity that
// starts a connection failure's resolution. a builds its intent; this host has no Play services, so
// nothing resolves. Sends nothing.
package com.google.android.gms.common.api

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

class GoogleApiActivity : Activity() {
    companion object {
        @JvmStatic
        fun a(context: Context, resolution: PendingIntent, failingClientId: Int, notifyManager: Boolean): Intent =
            Intent(context, GoogleApiActivity::class.java)
                .putExtra("pending_intent", resolution)
                .putExtra("failing_client_id", failingClientId)
                .putExtra("notify_manager", notifyManager)
    }
}
