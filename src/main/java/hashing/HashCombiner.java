package hashing;

import android.os.Parcel;

import java.util.Iterator;
import java.util.List;

/**
 * Shared steps of the models' generated hashCode, toString and writeToParcel bodies.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    /**
     * One step of a generated hashCode: adds the boolean's hash to the running result, then
     * multiplies by the factor for the next field.
     */
    public static int combine(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    /**
     * toString of a model with a single boolean field.
     */
    public static String concat(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }

    /**
     * Writes the non-null flag and the list size, and returns the iterator over the elements the
     * caller writes next.
     */
    public static Iterator<?> writeListHeader(Parcel parcel, int flag, List<?> list) {
        parcel.writeInt(flag);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    /**
     * Writes the non-null flag, then the boolean as 1 or 0.
     */
    public static void writeBooleanValue(Parcel parcel, int flag, boolean value) {
        parcel.writeInt(flag);
        parcel.writeInt(value ? 1 : 0);
    }
}
