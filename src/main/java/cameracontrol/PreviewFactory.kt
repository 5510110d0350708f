package cameracontrol

import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.camera.view.PreviewView
import com.rallemex.library.camera.presenter.capture.Config

/**
 * The preview and capture use cases of the camera screen opened with [config], and the group the
 * screen binds: the preview, the capture for picture configs, then the analyzers it is given.
 */
class PreviewFactory(private val config: Config, private val previewView: PreviewView) {
    val preview: Preview = Preview.Builder().build()
    val capture: ImageCapture = ImageCapture.Builder()
        .setFlashMode(if (config.isFlashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)
        .build()

    fun buildUseCaseGroup(vararg useCases: UseCase): UseCaseGroup =
        UseCaseGroup.Builder().addUseCase(preview).also { builder ->
            if (!config.isAnalyzer()) builder.addUseCase(capture)
            useCases.forEach { builder.addUseCase(it) }
        }.build()
}
