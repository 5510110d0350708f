// Stand-in for CameraX video's internal InputBuffer (an encoder input buffer): submits nothing to a codec.
package encoderinput

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicBoolean

interface InputBufferHandle {
    val terminated: AtomicBoolean
    var endOfStream: Boolean
    val terminationFuture: ListenableFuture<Void>

    fun setPresentationTimeUs(presentationTimeUs: Long)

    fun submit(): Boolean
}
