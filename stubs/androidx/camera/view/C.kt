// Stand-in for an obfuscated CameraX preview-view callback holder (C): its owner a and the owner's
// surface listener l, told of each surface request; no camera runs here.
package androidx.camera.view

import capture.SurfaceRequest

class C(@JvmField val a: Owner) {
    class Owner(@JvmField val l: SurfaceListener)

    fun interface SurfaceListener {
        fun a(request: SurfaceRequest)
    }
}
