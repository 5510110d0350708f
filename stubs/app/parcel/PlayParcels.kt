// Stand-ins for small Play services result parcelables (a list of payloads, an empty result, a
// named result), as the app's merged parcel creator (ParcelCreator kinds 1 to 3) builds them:
// values only; nothing is sent.
package app.parcel

class ParcelableList(val payloads: List<Any>?)

class EmptyParcel

class NameParcel(val name: String?)
