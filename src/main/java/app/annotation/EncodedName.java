/*
 * Runtime-visible annotation that requires a string value and has a boolean flag, false by
 * default.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedName {
    String value();

    boolean encoded() default false;
}
