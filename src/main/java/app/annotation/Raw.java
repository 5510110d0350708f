/*
 * Runtime-visible annotation with one boolean encoded element, false by default.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Raw {
    boolean encoded() default false;
}
