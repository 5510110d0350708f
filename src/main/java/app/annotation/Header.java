/*
 * Runtime-visible annotation that requires a string and has allowUnsafeNonAsciiValues, false by
 * default.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Header {
    String value();

    boolean allowUnsafeNonAsciiValues() default false;
}
