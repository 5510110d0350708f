package photo

/** A photo picked for upload: the path of its file on the device, null until it is written. */
class PhotoFile(val path: String?)
