// Stand-in for Play services' AbstractSafeParcelable (the base of its parcelable results), as the
// app's copy of its parcel helpers names it.
package app.parcel

import android.os.Parcelable

abstract class ParcelModel : Parcelable {
    override fun describeContents(): Int = 0
}
