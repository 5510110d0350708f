// Stand-ins for Play services' result parcelables (a resolution intent result, a string list
// result, a connection result with its service connection), as the app's merged parcel creator
// (ParcelCreator kinds 4 to 6) builds them: values only; nothing is sent.
package app.result

import android.content.Intent
import app.connection.ServiceConnectionParcel
import com.google.android.gms.common.ConnectionResult

class IntentParcel(val versionCode: Int, val resultCode: Int, val intent: Intent?)

class StringListParcel(val strings: List<String>?, val text: String?)

class ConnectionResultParcel(val versionCode: Int, val result: ConnectionResult?, val connection: ServiceConnectionParcel?)
