/*
 * Builds a table sized to RouterType's value count, in which ordinal 35 yields 1, ordinal 34
 * yields 2 and all other ordinals stay 0.
 */
package app.review2;

import com.base.models.Enums;

public abstract class RouterTypeSwitchMap {
    public static final int[] $SwitchMap$com$base$models$Enums$RouterType;

    // Maps router type ordinals to switch case labels.
    static {
        int[] mapping = new int[Enums.RouterType.values().length];
        try {
            mapping[35] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[34] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$base$models$Enums$RouterType = mapping;
    }
}
