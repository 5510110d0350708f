// Stand-in for CameraX's ImageProxy (an image of the camera with its info).
package images

import android.media.Image

interface CameraImage {
    fun getImage(): Image?
    fun getImageInfo(): Any?
    fun close()
}
