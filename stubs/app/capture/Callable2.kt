// Stand-in for CameraX's camera2 task callable (a task run with a timeout).
package app.capture

fun interface Callable2 {
    fun call(): Any?
}
