package app.codec;

/** Lookup tables for writing bytes as hex and reading hex chars. */
public abstract class HexCodec {

    /**
     * Each byte as two lower-case hex chars: the high char in bits 8-15, the low char in bits 0-7.
     */
    public static final int[] HEX_CHAR_PAIRS;

    /**
     * Value 0-15 of each hex char (0-9, a-f, A-F); -1 for any other char.
     */
    public static final long[] HEX_NIBBLE_VALUES;

    static {
        int[] charPairs = new int[256];
        for (int i = 0; i < 256; i++) {
            // i >> 4 takes the high nibble and i & 0xF the low one; since i stays within 0-255,
            // both stay within 0-15.
            int high = "0123456789abcdef".charAt(i >> 4);
            int low = "0123456789abcdef".charAt(i & 0xF);
            // Packs both chars into one int, e.g. byte 0xA7 gives ('a' << 8) | '7' = 0x6137.
            charPairs[i] = (high << 8) | low;
        }
        HEX_CHAR_PAIRS = charPairs;

        int[] upperCharPairs = new int[256];
        for (int i = 0; i < 256; i++) {
            int high = "0123456789ABCDEF".charAt(i >> 4);
            int low = "0123456789ABCDEF".charAt(i & 0xF);
            upperCharPairs[i] = (high << 8) | low;
        }

        int[] nibbleValues = new int[256];
        for (int i = 0; i < 256; i++) {
            nibbleValues[i] = -1;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            nibbleValues["0123456789abcdef".charAt(i)] = i;
        }
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            nibbleValues["0123456789ABCDEF".charAt(i)] = i;
        }

        long[] longNibbleValues = new long[256];
        for (int i = 0; i < 256; i++) {
            // Every slot starts at -1, so a negative lookup marks a char that is not hex.
            longNibbleValues[i] = -1L;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            longNibbleValues["0123456789abcdef".charAt(i)] = i;
        }
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            // Upper-case letters get the same 10-15 as lower-case, so either case parses.
            longNibbleValues["0123456789ABCDEF".charAt(i)] = i;
        }
        HEX_NIBBLE_VALUES = longNibbleValues;
    }
}
