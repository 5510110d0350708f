// Stand-in for CameraX's internal Exif wrapper around androidx.exifinterface's ExifInterface.
package exif

import exifreader.ExifReader

class ExifData(@JvmField val reader: ExifReader)
