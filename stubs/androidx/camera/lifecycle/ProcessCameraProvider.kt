// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served by the registries here): a device without cameras; binding opens nothing.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.lifecycle.LifecycleOwner

class ProcessCameraProvider private constructor() {
    val availableCameraInfos: List<CameraInfo> = emptyList()

    fun hasCamera(cameraSelector: CameraSelector): Boolean = cameraSelector.filter(availableCameraInfos).isNotEmpty()

    fun unbindAll() {}

    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, useCaseGroup: UseCaseGroup): Camera =
        throw IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case")

    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera =
        throw IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case")

    companion object {
        private val instance = ProcessCameraProvider()

        suspend fun awaitInstance(context: Context): ProcessCameraProvider = instance
    }
}
