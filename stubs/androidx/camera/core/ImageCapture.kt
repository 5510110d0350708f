// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core, not served by the registries here): keeps the flash mode; takes no picture.
package androidx.camera.core

class ImageCapture private constructor(var flashMode: Int) : UseCase() {
    class OutputFileOptions private constructor(val file: java.io.File) {
        class Builder(private val file: java.io.File) {
            fun build(): OutputFileOptions = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: android.net.Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    /** Not bound to any camera here, so every capture ends in the error CameraX gives for that. */
    fun takePicture(outputFileOptions: OutputFileOptions, executor: java.util.concurrent.Executor, callback: OnImageSavedCallback) {
        executor.execute { callback.onError(ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [$this]", null)) }
    }

    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) {}
        open fun onError(exception: ImageCaptureException) {}
    }

    /** In-memory capture: not bound to any camera here either, so it ends in the same error. */
    fun takePicture(executor: java.util.concurrent.Executor, callback: OnImageCapturedCallback) {
        executor.execute { callback.onError(ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [$this]", null)) }
    }

    class Builder {
        private var flashMode = FLASH_MODE_OFF

        fun setFlashMode(flashMode: Int): Builder = apply { this.flashMode = flashMode }

        fun setResolutionSelector(resolutionSelector: androidx.camera.core.resolutionselector.ResolutionSelector): Builder = this

        fun setCaptureMode(captureMode: Int): Builder = this

        fun setJpegQuality(jpegQuality: Int): Builder = this

        fun setTargetRotation(rotation: Int): Builder = this

        fun build(): ImageCapture = ImageCapture(flashMode)
    }

    companion object {
        const val FLASH_MODE_AUTO = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
        const val ERROR_UNKNOWN = 0
        const val ERROR_INVALID_CAMERA = 4
    }
}
