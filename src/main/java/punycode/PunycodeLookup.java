/*
 * Holds a shared TableLoader and reads two chars as one number.
 */
package punycode;

import common.TableLoader;

public abstract class PunycodeLookup {
    public static final TableLoader table = new TableLoader(14);

    public static final int readPair(int i, String str) {
        // The first char takes the high bits, shifted left by 7: chars 1 and 5 give 128 + 5 = 133.
        return (str.charAt(i) << 7) + str.charAt(i + 1);
    }
}
