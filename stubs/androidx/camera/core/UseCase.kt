// Stand-in for CameraX's UseCase (androidx.camera:camera-core, not served by the registries here): one job bound to a camera (preview, capture, analysis).
package androidx.camera.core

abstract class UseCase
