// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core, not served by the registries here): picks a lens facing; no camera is opened.
package androidx.camera.core

class CameraSelector private constructor(
    val lensFacing: Int?,
    private val filters: List<CameraFilter>
) {
    /** The cameras of [cameraInfos] that this selector keeps: its facing first, then its filters. */
    fun filter(cameraInfos: List<CameraInfo>): List<CameraInfo> {
        var result = cameraInfos.filter { lensFacing == null || it.lensFacing == lensFacing }
        filters.forEach { result = it.filter(result) }
        return result
    }

    class Builder {
        private var lensFacing: Int? = null
        private val filters = ArrayList<CameraFilter>()

        fun requireLensFacing(lensFacing: Int): Builder = apply { this.lensFacing = lensFacing }

        fun addCameraFilter(filter: CameraFilter): Builder = apply { filters.add(filter) }

        fun build(): CameraSelector = CameraSelector(lensFacing, filters.toList())
    }

    companion object {
        const val LENS_FACING_UNKNOWN = -1
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
        const val LENS_FACING_EXTERNAL = 2

        @JvmField
        val DEFAULT_FRONT_CAMERA: CameraSelector = Builder().requireLensFacing(LENS_FACING_FRONT).build()

        @JvmField
        val DEFAULT_BACK_CAMERA: CameraSelector = Builder().requireLensFacing(LENS_FACING_BACK).build()
    }
}
