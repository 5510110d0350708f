/*
 * Runtime-visible annotation with one string element that defaults to "binary".
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Codec {
    String encoding() default "binary";
}
