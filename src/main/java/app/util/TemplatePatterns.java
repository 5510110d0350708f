/*
 * Holds defaultValue, set to zero once when the class initializes.
 */
package app.util;

import java.util.regex.Pattern;

public abstract class TemplatePatterns {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
