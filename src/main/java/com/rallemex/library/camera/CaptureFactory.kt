package com.rallemex.library.camera

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import com.rallemex.library.camera.presenter.capture.Config
import config.CaptureController
import java.io.File

/**
 * Takes the camera screen's pictures for [config] on the capture use case that the screen's
 * preview factory binds; the saved file, or the failure, goes back to [fragment].
 */
class CaptureFactory(private val config: Config, private val fragment: CameraXFragment) : CaptureController {
    /** True from the shutter press until the capture has been saved or has failed. */
    private var pending = false

    override fun hasPending(): Boolean = pending

    fun capture() {
        if (pending) return
        pending = true
        val context = fragment.requireContext()
        val file = File(context.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        fragment.previewFactory.capture.takePicture(options, ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                pending = false
                fragment.onCapturedSuccess(outputFileResults.savedUri ?: Uri.fromFile(file))
            }

            override fun onError(exception: ImageCaptureException) {
                pending = false
                fragment.onCaptureError(exception)
            }
        })
    }

    /** The flash toggle's mode (ImageCapture's FLASH_MODE_* values) for the next capture. */
    fun setFlashMode(flashMode: Int) {
        fragment.previewFactory.capture.flashMode = flashMode
    }
}
