package app.http2.stream;

import java.io.IOException;

public abstract class PaddingUtil {
    /**
     * Length 10, flag 8 and padding 3 give 10 - 1 - 3 = 6; larger padding throws.
     */
    public static int unpaddedLength(int i, int i2, int i3) throws IOException {
        // A padded frame spends one byte on the pad length.
        if ((i2 & 8) != 0) {
            i--;
        }
        if (i3 <= i) {
            return i - i3;
        }
        throw new IOException("PROTOCOL_ERROR padding " + i3 + " > remaining length " + i);
    }
}
