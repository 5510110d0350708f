// Stand-in for CameraX's MeteringPoint and MeteringPointFactory (androidx.camera:camera-core, not served by the registries here): a normalised point on the preview.
package androidx.camera.core

class MeteringPoint(val x: Float, val y: Float, val size: Float)

open class MeteringPointFactory(private val width: Float, private val height: Float) {
    fun createPoint(x: Float, y: Float): MeteringPoint = createPoint(x, y, DEFAULT_SIZE)

    fun createPoint(x: Float, y: Float, size: Float): MeteringPoint =
        MeteringPoint(if (width > 0f) x / width else 0f, if (height > 0f) y / height else 0f, size)

    companion object {
        const val DEFAULT_SIZE = 0.15f
    }
}
