package app.http2.stream;

import java.io.IOException;

public abstract class PaddingUtil {
    /**
     * Length 10, flag 8 and padding 3 give 10 - 1 - 3 = 6; larger padding throws.
     */
    public static int unpaddedLength(int length, int flags, int padding) throws IOException {
        // A padded frame spends one byte on the pad length.
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding <= length) {
            return length - padding;
        }
        throw new IOException("PROTOCOL_ERROR padding " + padding + " > remaining length " + length);
    }
}
