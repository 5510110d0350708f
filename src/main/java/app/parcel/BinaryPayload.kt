package app.parcel

/**
 * Stand-in for a Play services result parcelable of a number and three byte arrays (the SDK type
 * whose creator the merged ParcelCreator's kind 0 is): values only; nothing is sent.
 */
class BinaryPayload(val number: Long, val first: ByteArray?, val second: ByteArray?, val third: ByteArray?) {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator(0)
    }
}
