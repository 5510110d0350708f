// Stand-in for CameraX's ExperimentalCamera2Interop marker (androidx.camera:camera-camera2, not served by the registries here).
package androidx.camera.camera2.interop

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalCamera2Interop
