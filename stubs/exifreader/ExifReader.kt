// Stand-in name for the Exif reader CameraX wraps: reads the tags of a JPEG stream with androidx.exifinterface.
package exifreader

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

class ExifReader(stream: InputStream) {
    @JvmField val exif = ExifInterface(stream)
}
