package customizemodels

/** A photo of a customisation: its file name and, once uploaded, its address. */
class PhotoItem(val fileName: String, val uploadedUrl: String?)
