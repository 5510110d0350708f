// Stand-in for CameraX's CameraInfo (androidx.camera:camera-core, not served by the registries here): what a camera offers.
package androidx.camera.core

interface CameraInfo {
    val lensFacing: Int

    fun hasFlashUnit(): Boolean

    /** A stand-in camera does not zoom: its ratio stays 1. */
    val zoomState: androidx.lifecycle.LiveData<ZoomState>
        get() = androidx.lifecycle.MutableLiveData(ZoomState(1f))
}
