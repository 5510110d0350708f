/*
 * OkHttp request body that copies a byte array to the sink in chunks of up to 8192 bytes. After
 * each chunk it reports the total and cumulative byte counts to a ProgressRecorder. Its length is
 * the array length.
 */
package app.customize.upload;

import kotlin.io.CloseableKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ByteArrayContent extends RequestBody {
    public final byte[] data;
    public final ProgressRecorder listener;
    public final BufferedInputStream stream;

    public ByteArrayContent(byte[] data, ProgressRecorder progressRecorder) {
        this.data = data;
        this.listener = progressRecorder;
        // The stream is created once here; writeTo reads from a fresh stream on every call.
        this.stream = new BufferedInputStream(new ByteArrayInputStream(data));
    }

    @Override
    public final long contentLength() {
        return this.data.length;
    }

    @Override
    public final MediaType contentType() {
        // A null type means this body declares no media type of its own.
        return null;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        long j = 0;
        // For example, a 20000-byte array can be written as chunks of 8192, 8192 and 3616 bytes,
        // with progress calls (20000, 8192), (20000, 16384) and (20000, 20000).
        byte[] bArr = new byte[8192];
        BufferedInputStream buf = new BufferedInputStream(new ByteArrayInputStream(this.data));
        try {
            while (true) {
                int buffered = buf.read(bArr);
                if (buffered == -1) {
                    break;
                }
                j += buffered;
                bufferedSink.write(bArr, 0, buffered);
                // The total is passed first and the running count second, which is the (total,
                // progress) order ProgressRecorder stores.
                this.listener.invoke((long) this.data.length, j);
            }
        } catch (Throwable p0) {
            try {
                throw p0;
            } finally {
                CloseableKt.closeFinally(buf, p0);
            }
        }
        buf.close();
    }
}
