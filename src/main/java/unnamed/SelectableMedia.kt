package unnamed

/** A photo the in-app gallery can select; path becomes the downloaded file's when it is not on the device. */
interface SelectableMedia {
    val id: Long
    val bucketId: Long?
    var path: String
}
