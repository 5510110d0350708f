// Stand-in for the camera library's capture pipeline internals (CameraX camera2's
// Camera2CapturePipeline; its members are internal to the library). Only the executor that the
// app's completer resolver posts to.
package app.camera.pipeline

import java.util.concurrent.Executor

open class CameraPipeline(val executor: Executor)
