// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not served by the registries here): a captured frame; a stand-in camera captures none.
package androidx.camera.core

import android.graphics.Bitmap

interface ImageProxy : AutoCloseable {
    fun toBitmap(): Bitmap

    override fun close()
}
