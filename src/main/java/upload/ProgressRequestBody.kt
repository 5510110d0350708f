/*
 * Sends a fixed byte array as a JPEG upload body in chunks, reporting the running byte count after
 * each chunk is written.
 */
package upload

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

/** A JPEG upload body over [bytes] that tells [listener] how much of it was written. */
class ProgressRequestBody(private val bytes: ByteArray, private val listener: UploadProgressListener) : RequestBody() {

    override fun contentType(): MediaType = "image/jpeg".toMediaType()

    override fun contentLength(): Long = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        var sent = 0
        while (sent < bytes.size) {
            // Each write is at most 8192 bytes. For example, 20000 bytes go out as 8192, 8192 and
            // 3616, reported as 8192, 16384 and 20000.
            val count = minOf(CHUNK_SIZE, bytes.size - sent)
            sink.write(bytes, sent, count)
            sent += count
            listener.onProgress(sent.toLong(), bytes.size.toLong())
        }
    }

    private companion object {
        const val CHUNK_SIZE = 8192
    }
}
