// Stand-in for a library parcelable wrapper that reads its own content from a parcel (the wrapped parcelable).
package app.parcel

import android.os.Parcel
import android.os.Parcelable

class ParcelWrapper(parcel: Parcel) {
    @JvmField val value: Parcelable? = parcel.readParcelable(ParcelWrapper::class.java.classLoader)
}
