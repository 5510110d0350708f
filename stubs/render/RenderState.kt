// Stand-in for a media3 renderer's state (its count of pending output buffers only).
package render

class RenderState {
    @JvmField var pendingCount = 0
}
