/*
 * Wraps an input stream and passes every read, skip and close to it unchanged, while available
 * reports a fixed large count until a read reaches end of stream.
 */
package app.image

import java.io.InputStream

class BoundedInputStream(private val delegate: InputStream) : InputStream() {
    /**
     * Starts at 1 GiB and reads never decrease it; only reaching end of stream sets it to 0.
     */
    private var remaining = 1024 * 1024 * 1024 // 1GB

    override fun read(): Int {
        val value = delegate.read()
        if (value == -1) {
            remaining = 0
        }
        return value
    }

    override fun read(b: ByteArray): Int {
        val read = delegate.read(b)
        if (read == -1) {
            remaining = 0
        }
        return read
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val read = delegate.read(b, off, len)
        if (read == -1) {
            remaining = 0
        }
        return read
    }

    override fun skip(n: Long): Long = delegate.skip(n)

    override fun available(): Int = remaining

    override fun close() {
        delegate.close()
    }
}
