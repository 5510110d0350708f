// Stand-in for Huawei push's byte helper: bytes as a UTF-8 string ("" for none).
package encoding;

import java.nio.charset.StandardCharsets;

public final class ByteStrings {
    public static String encode(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
