// Stand-in for a push SDK's message parcelable (its data bundle), as the app's merged parcel
// creator (ParcelCreator kind 20) builds it: values only; nothing is sent.
package app.push

import android.os.Bundle

class BundleHolder {
    var bundle: Bundle? = null
}
