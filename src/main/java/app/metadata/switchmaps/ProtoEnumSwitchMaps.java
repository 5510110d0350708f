/*
 * Fills one switch lookup table per enum in the static initializer. Each array is sized by that
 * enum's values() length and maps ordinals to case numbers counting from 1, so ordinal 0 gives 1,
 * ordinal 1 gives 2, and so on. Slots that are not set remain 0. Two tables are published, in the
 * Variance and DeprecationLevel fields, and both are complete once class initialization finishes.
 */
package app.metadata.switchmaps;

import kotlin.DeprecationLevel;
import kotlin.metadata.internal.metadata.ProtoBuf$Effect;
import kotlin.metadata.internal.metadata.ProtoBuf$Expression;
import kotlin.metadata.internal.metadata.ProtoBuf$Type;
import kotlin.metadata.internal.metadata.ProtoBuf$TypeParameter;
import kotlin.metadata.internal.metadata.ProtoBuf$VersionRequirement;

public abstract class ProtoEnumSwitchMaps {
    public static final int[] $SwitchMap$kotlin$metadata$internal$metadata$ProtoBuf$TypeParameter$Variance;
    public static final int[] $SwitchMap$kotlin$DeprecationLevel;

    static {
        // Variance needs at least three constants. Otherwise the stores at indices 0 to 2 throw
        // ArrayIndexOutOfBoundsException, which these catch blocks do not handle, and class
        // initialization fails.
        int[] variances = new int[ProtoBuf$TypeParameter.Variance.values().length];
        try {
            variances[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            variances[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            variances[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        // Projection needs at least four constants, with indices 0 to 3 mapping to cases 1 to 4.
        int[] projections = new int[ProtoBuf$Type.Argument.Projection.values().length];
        try {
            projections[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            projections[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            projections[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            projections[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        // The version-kind table maps ordinals 0, 1 and 2 to 1, 2 and 3, so a kind with ordinal 2
        // selects case 3.
        int[] versionKinds = new int[ProtoBuf$VersionRequirement.VersionKind.values().length];
        try {
            versionKinds[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            versionKinds[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            versionKinds[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        // The variance field is given the version-kind table.
        $SwitchMap$kotlin$metadata$internal$metadata$ProtoBuf$TypeParameter$Variance = versionKinds;
        int[] deprecationLevels = new int[DeprecationLevel.values().length];
        try {
            deprecationLevels[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Reading DeprecationLevel.WARNING throws NoSuchFieldError if the runtime enum lacks
            // that constant. The catch swallows the error and slot 1 keeps 0.
            DeprecationLevel level = DeprecationLevel.WARNING;
            deprecationLevels[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            DeprecationLevel level = DeprecationLevel.WARNING;
            deprecationLevels[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        // In the published table, a level with ordinal 2 selects case 3 and an ordinal past 2
        // selects 0.
        $SwitchMap$kotlin$DeprecationLevel = deprecationLevels;
        // Effect types, invocation kinds and constant values each need at least three constants
        // for the stores at indices 0 to 2.
        int[] effectTypes = new int[ProtoBuf$Effect.EffectType.values().length];
        try {
            effectTypes[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            effectTypes[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            effectTypes[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        int[] invocationKinds = new int[ProtoBuf$Effect.InvocationKind.values().length];
        try {
            invocationKinds[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            invocationKinds[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            invocationKinds[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        int[] constantValues = new int[ProtoBuf$Expression.ConstantValue.values().length];
        try {
            constantValues[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            constantValues[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            constantValues[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
