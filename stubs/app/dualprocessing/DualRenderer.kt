// Stand-in for CameraX's DualSurfaceProcessor GL renderer holder (camera-core, not served here): runs a task or, when closed, its fallback.
package app.dualprocessing

class DualRenderer {
    var released = false

    fun runSafely(task: Runnable, fallback: Runnable) {
        if (released) fallback.run() else task.run()
    }
}
