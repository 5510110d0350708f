// Stand-ins for Play services' parcelables that read their own fields (ParcelCreator kinds 11 to
// 15): each keeps the parcel's remaining bytes unread; values only, nothing is sent.
package app.source

import android.os.Parcel

class ParcelSourceF(parcel: Parcel)

class ParcelSourceG(parcel: Parcel)

class ParcelSourceH(parcel: Parcel)

class ParcelSourceU(parcel: Parcel)

class ParcelSourceAA(parcel: Parcel)
