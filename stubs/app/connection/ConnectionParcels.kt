// Stand-ins for Play services' sign-in parcelables (an account request, a list of statuses), as
// the app's merged parcel creator (ParcelCreator kinds 26 and 28) builds them: values only;
// nothing is sent.
package app.connection

import android.accounts.Account
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class AccountRequestParcel(val versionCode: Int, val account: Account?, val sessionId: Int, val signInAccount: GoogleSignInAccount?)

class ListPayloadParcel(val versionCode: Int, val statuses: List<Any>?)
