/*
 * Rejects every incoming stream at once by closing it with REFUSED_STREAM.
 */
package app.http2.stream;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;

public final class RefusedStreamReset extends Http2Listener {
    @Override
    public final void onStream(Http2Stream option) {
        option.close(ErrorCode.REFUSED_STREAM, null);
    }
}
