/*
 * Helpers for the Punycode encoding used with the ASCII-compatible "xn--" prefix: one maps a digit
 * to its ASCII character and one adapts the bias between encoded code points.
 */
package punycode;

import okio.ByteString;

public abstract class Punycode {
    public static final ByteString ACE_PREFIX;

    static {
        ByteString empty = ByteString.EMPTY;
        ACE_PREFIX = ByteString.encodeUtf8("xn--");
    }

    public static int digitToChar(int i) {
        // Digits 0 to 25 map to 'a' to 'z' (0 gives 97), and digits 26 to 35 map to '0' to '9' (26
        // gives 48).
        if (i < 26) {
            return i + 97;
        }
        if (i < 36) {
            return i + 22;
        }
        throw new IllegalStateException(("unexpected digit: " + i).toString());
    }

    public static int adapt(int delta, int numPoints, boolean first) {
        int damped;
        int k = 0;
        if (first) {
            damped = delta / 700;
        } else {
            damped = delta / 2;
        }
        // For example, with delta 1000, numPoints 2 and not first, damped is 500 and adjusted is
        // 750. One loop pass gives adjusted 21 and k 36, so the result is 21*36/59 + 36 = 48.
        int adjusted = (damped / numPoints) + damped;
        while (adjusted > 455) {
            adjusted /= 35;
            k += 36;
        }
        return ((adjusted * 36) / (adjusted + 38)) + k;
    }
}
