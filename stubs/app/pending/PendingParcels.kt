// Stand-ins for Play services' pending-intent result parcelables, as the app's merged parcel
// creator (ParcelCreator kind 7) builds them: values only; nothing is sent.
package app.pending

import android.app.PendingIntent

class PendingIntentFlagParcel(val pendingIntent: PendingIntent?, val flag: Boolean)

class PendingIntentSource
