// Stand-in for CameraX's AsyncFunction (maps a value to a future).
package app.tasks

import com.google.common.util.concurrent.ListenableFuture

fun interface AsyncTransform {
    fun apply(input: Any?): ListenableFuture<*>
}
