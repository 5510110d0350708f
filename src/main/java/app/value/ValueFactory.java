/*
 * Converts plain Java values into the Value hierarchy. fromObject maps boxed primitives and
 * strings to single wrappers. It maps primitive arrays to lists by boxing each element and passing
 * the list, with the matching PrimitiveType, to fromList. fromList runs each element through
 * fromObject again and wraps the results in a list value. null becomes a NullValue, and any other
 * type yields null.
 */
package app.value;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.collections.IterableUtils;
import app.module.TypeModule;
import app.result.WarningResult;
import app.types.TypeProvider;

public final class ValueFactory {
    /**
     * Elements are converted with no type context. Any element that fromObject cannot map returns
     * null and is dropped, so the result can be shorter than the input: for example, [1, "a", new
     * Object()] yields two values.
     */
    public static ValueList fromList(List list, TypeModule module, PrimitiveType type) {
        // Iteration runs over the list returned by IterableUtils.toList, not over the argument
        // itself.
        Iterable items = (Iterable) IterableUtils.toList((Iterable) list);
        ArrayList values = new ArrayList<>();
        for (Object item : items) {
            Value value = fromObject(item, null);
            if (value != null) {
                values.add(value);
            }
        }
        // With a module, the list is typed by the module's primitive array type for the given
        // PrimitiveType. Without one, a TypeProvider is built from the PrimitiveType alone.
        if (module != null) {
            return new TypedList(values, module.getTypeFactory().getPrimitiveArrayType(type));
        }
        return new ValueList(values, new TypeProvider(2, type));
    }

    /**
     * The checks go from the boxed types through String to the primitive arrays, and the null test
     * comes last. Because instanceof is false for null, a null argument passes every earlier
     * branch and reaches NullValue.
     */
    public static Value fromObject(Object data, WarningResult typeContext) {
        if (data instanceof Byte) {
            return new ByteValue(((Number) data).byteValue());
        }
        if (data instanceof Short) {
            return new ShortValue(((Number) data).shortValue());
        }
        if (data instanceof Integer) {
            return new IntValue(((Number) data).intValue());
        }
        if (data instanceof Long) {
            return new LongValue(((Number) data).longValue());
        }
        if (data instanceof Character) {
            return new CharValue(((Character) data));
        }
        // Float, Double and Boolean share the PrimitiveValue wrapper, while the integer types and
        // Character each get their own class.
        if (data instanceof Float) {
            return new PrimitiveValue(((Number) data).floatValue());
        }
        if (data instanceof Double) {
            return new PrimitiveValue(((Number) data).doubleValue());
        }
        if (data instanceof Boolean) {
            return new PrimitiveValue(((Boolean) data));
        }
        if (data instanceof String) {
            return new StringValue(((String) data));
        }
        // l collects the boxed elements for whichever array branch runs.
        List l = null;
        if (data instanceof byte[]) {
            int length = ((byte[]) data).length;
            // Byte, short, char and double arrays take one of three paths by length: 0 uses the
            // shared EmptyList, 1 uses listOf with the single element, and longer arrays are boxed
            // into a presized ArrayList. For example, a 3-byte array becomes an ArrayList of three
            // Byte.
            if (length != 0) {
                if (length != 1) {
                    l = new ArrayList<>(((byte[]) data).length);
                    for (byte b : ((byte[]) data)) {
                        l.add(b);
                    }
                } else {
                    l = CollectionUtils.listOf(((byte[]) data)[0]);
                }
            } else {
                l = EmptyList.INSTANCE;
            }
            // typeContext is forwarded as fromList's module, so a null context produces a plain
            // ValueList instead of a TypedList.
            return fromList(l, typeContext, PrimitiveType.BYTE);
        }
        if (data instanceof short[]) {
            int length = ((short[]) data).length;
            if (length != 0) {
                if (length != 1) {
                    l = new ArrayList<>(((short[]) data).length);
                    for (short b : ((short[]) data)) {
                        l.add(b);
                    }
                } else {
                    l = CollectionUtils.listOf(((short[]) data)[0]);
                }
            } else {
                l = EmptyList.INSTANCE;
            }
            return fromList(l, typeContext, PrimitiveType.SHORT);
        }
        // Int, long, float and boolean arrays are converted by ArrayUtils helpers instead of the
        // inline length split.
        if (data instanceof int[]) {
            return fromList(ArrayUtils.toIntList(((int[]) data)), typeContext, PrimitiveType.INT);
        }
        if (data instanceof long[]) {
            return fromList(ArrayUtils.toLongList(((long[]) data)), typeContext, PrimitiveType.LONG);
        }
        if (data instanceof char[]) {
            int length = ((char[]) data).length;
            if (length != 0) {
                if (length != 1) {
                    l = new ArrayList<>(((char[]) data).length);
                    for (char b : ((char[]) data)) {
                        l.add(b);
                    }
                } else {
                    l = CollectionUtils.listOf(((char[]) data)[0]);
                }
            } else {
                l = EmptyList.INSTANCE;
            }
            return fromList(l, typeContext, PrimitiveType.CHAR);
        }
        if (data instanceof float[]) {
            return fromList(ArrayUtils.toFloatList(((float[]) data)), typeContext, PrimitiveType.FLOAT);
        }
        if (data instanceof double[]) {
            int length = ((double[]) data).length;
            if (length != 0) {
                if (length != 1) {
                    l = new ArrayList<>(((double[]) data).length);
                    for (double b : ((double[]) data)) {
                        l.add(b);
                    }
                } else {
                    l = CollectionUtils.listOf(((double[]) data)[0]);
                }
            } else {
                l = EmptyList.INSTANCE;
            }
            return fromList(l, typeContext, PrimitiveType.DOUBLE);
        }
        if (data instanceof boolean[]) {
            return fromList(ArrayUtils.toBooleanList(((boolean[]) data)), typeContext, PrimitiveType.BOOLEAN);
        }
        // This is reached only after every instanceof test has failed, which is always true for
        // null.
        if (data == null) {
            return new NullValue(null);
        }
        // Any other object, such as a List or an Object[], returns null, and fromList drops such
        // elements.
        return null;
    }
}
