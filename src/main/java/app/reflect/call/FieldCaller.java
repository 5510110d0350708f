/*
 * Builds a caller around a reflected field, passing the field and the getter flag straight to its
 * base class.
 */
package app.reflect.call;

import java.lang.reflect.Field;

public final class FieldCaller extends CouponsInfoGetUseCase implements CallerMarker {

    public FieldCaller(Field field, boolean isGetter) {
        super(field, isGetter);
    }
}
