/*
 * Runtime-visible annotation with two strings: value defaults to empty, encoding to "binary".
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoding {
    String value() default "";

    String encoding() default "binary";
}
