/*
 * Acts as the empty entry keyed by KClass: get always yields null, and put with a null value
 * returns this unchanged. Any other put returns a new JsonValueEntry holding the key, the value
 * and this instance; toString gives "{}".
 */
package lorvonix;

import bindings.BindingDelegateFactory;

import reflect.KClass;

public final class EmptyJsonValue extends BindingDelegateFactory {

    public static final EmptyJsonValue EMPTY = new EmptyJsonValue();

    @Override
    public final Object get(KClass kClass) {
        return null;
    }

    @Override
    public final BindingDelegateFactory put(KClass kClass, Object obj) {
        if (obj == null) {
            return this;
        }
        return new JsonValueEntry(kClass, obj, this);
    }

    @Override
    public final String toString() {
        return "{}";
    }
}
