/*
 * Runtime-visible annotation with a single allowUnsafeNonAsciiValues flag, false by default.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UnsafeHeader {
    boolean allowUnsafeNonAsciiValues() default false;
}
