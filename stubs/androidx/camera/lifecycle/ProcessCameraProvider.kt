// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served by the registries here): the device's cameras as the system's camera service lists them (none unless the device has some); binding one opens nothing and delivers no frames.
package androidx.camera.lifecycle

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.lifecycle.LifecycleOwner

class ProcessCameraProvider private constructor(private val context: Context) {
    val availableCameraInfos: List<CameraInfo>
        get() {
            val manager = context.getSystemService(CameraManager::class.java) ?: return emptyList()
            return manager.cameraIdList.map { id ->
                val characteristics = manager.getCameraCharacteristics(id)
                DeviceCameraInfo(
                    characteristics.get(CameraCharacteristics.LENS_FACING) ?: CameraSelector.LENS_FACING_UNKNOWN,
                    characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                )
            }
        }

    fun hasCamera(cameraSelector: CameraSelector): Boolean = cameraSelector.filter(availableCameraInfos).isNotEmpty()

    fun unbindAll() {}

    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, useCaseGroup: UseCaseGroup): Camera =
        bind(cameraSelector)

    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera =
        bind(cameraSelector)

    private fun bind(cameraSelector: CameraSelector): Camera {
        val info = cameraSelector.filter(availableCameraInfos).firstOrNull()
            ?: throw IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case")
        return BoundCamera(info)
    }

    /** A camera the camera service lists: its lens facing (the values match CameraSelector's) and flash. */
    private class DeviceCameraInfo(override val lensFacing: Int, private val flash: Boolean) : CameraInfo {
        override fun hasFlashUnit(): Boolean = flash
    }

    /** A bound camera: its info; its controls have no device to set. */
    private class BoundCamera(override val cameraInfo: CameraInfo) : Camera, CameraControl {
        override val cameraControl: CameraControl get() = this

        override fun enableTorch(torch: Boolean) {}

        override fun startFocusAndMetering(action: FocusMeteringAction) {}

        override fun setZoomRatio(ratio: Float) {}

        override fun setLinearZoom(linearZoom: Float) {}
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): com.google.common.util.concurrent.ListenableFuture<ProcessCameraProvider> =
            androidx.concurrent.futures.ResolvableFuture.create<ProcessCameraProvider>().apply { set(ProcessCameraProvider(context.applicationContext)) }

        suspend fun awaitInstance(context: Context): ProcessCameraProvider =
            ProcessCameraProvider(context.applicationContext)
    }
}
