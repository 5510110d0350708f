// Stand-in for ExoPlayer's ParsableByteArray (a byte buffer read from a position up to a limit),
// as the app's copy of its SEI reorder queue names it.
package media

class ParsableBytes(var data: ByteArray = ByteArray(0)) {
    var position: Int = 0
    private var limit: Int = data.size

    fun bytesLeft(): Int = limit - position

    /** Empties the buffer for [size] bytes, growing it when it is smaller. */
    fun reset(size: Int) {
        if (data.size < size) data = ByteArray(size)
        position = 0
        limit = size
    }
}
