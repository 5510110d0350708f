/*
 * Marks a type with the serializer class it should use. Runtime retention keeps it readable by
 * reflection, and with defaults to KSerializer.class itself.
 */
package app.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeWith {
    Class with() default KSerializer.class;
}
