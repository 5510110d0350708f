// Stand-in for CameraX's DeferrableSurface use count (acquire/release); holds no surface.
package surfaces

class SharedSurface {
    var useCount = 0
        private set

    fun acquire() {
        useCount++
    }

    fun release() {
        if (useCount > 0) useCount--
    }
}
