package app.connection

import app.parcel.ParcelCreator

/**
 * Stand-in for a Play services status parcelable (the SDK type whose creator the merged
 * ParcelCreator's kind 27 is): values only; nothing is sent.
 */
class ExtendedStatusParcel(
    val versionCode: Int,
    val statusCode: Int,
    val resultCode: Int,
    val firstTime: Long,
    val secondTime: Long,
    val firstText: String?,
    val secondText: String?,
    val flags: Int,
    val lastCode: Int,
) {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator(27)
    }
}
