// Stand-in for CameraX's renderer fallback runnable (what runs when the GL thread is gone); does nothing.
package app.callbacks

class FallbackAction(@JvmField val kind: Int) : Runnable {
    override fun run() {}
}
