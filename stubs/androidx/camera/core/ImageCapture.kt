// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core, not served by the registries here): keeps the flash mode; takes no picture.
package androidx.camera.core

class ImageCapture private constructor(var flashMode: Int) : UseCase() {
    class Builder {
        private var flashMode = FLASH_MODE_OFF

        fun setFlashMode(flashMode: Int): Builder = apply { this.flashMode = flashMode }

        fun build(): ImageCapture = ImageCapture(flashMode)
    }

    companion object {
        const val FLASH_MODE_AUTO = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
        const val ERROR_UNKNOWN = 0
    }
}
