/*
 * Builds a switch lookup table once, when the class initializes. The table maps ordinals of the
 * ProtoBuf annotation argument value types to case numbers; the array is sized to the enum's
 * constant count, and any slot left unassigned stays 0.
 */
package app.metadata.switchmaps;

import kotlin.metadata.internal.metadata.ProtoBuf;

public abstract class AnnotationArgumentTypeMap {
    public static final int[] $SwitchMap$kotlin$metadata$internal$metadata$ProtoBuf$Annotation$Argument$Value$Type;

    static {
        int[] types = new int[ProtoBuf.Annotation.Argument.Value.Type.values().length];
        try {
            types[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[2] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[3] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[4] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Ordinal 1 gets case 5, out of sequence, so a value with ordinal 1 selects case 5
            // while ordinals 2 to 4 select cases 2 to 4.
            types[1] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[5] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[6] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[7] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[8] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[9] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[10] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[11] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // The enum needs at least 13 constants. With fewer, a store would throw
            // ArrayIndexOutOfBoundsException, which these catch blocks do not handle.
            types[12] = 13;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$kotlin$metadata$internal$metadata$ProtoBuf$Annotation$Argument$Value$Type = types;
    }
}
