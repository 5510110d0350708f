/*
 * Static helpers that fold repeated sequences into single calls: combining hashes, building
 * strings and reading or writing a Parcel. Each method appends in the order written in its body,
 * which can differ from its parameter order. Callers depend on that body order, so reordering
 * either side changes the output.
 */
package app.format;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public abstract class ValueHelpers {
    /**
     * Adds id to the double's hash and then multiplies by factor, letting int overflow wrap. For
     * example, value 0.0 hashes to 0, so id 3 and factor 31 give 93.
     */
    public static int combineDoubleHash(double value, int id, int factor) {
        return (Double.hashCode(value) + id) * factor;
    }

    /**
     * Works like combineDoubleHash but on a long. For example, value 5, id 2 and factor 31 give (5
     * + 2) * 31 = 217.
     */
    public static int combineLongHash(int id, int factor, long value) {
        return (Long.hashCode(value) + id) * factor;
    }

    /**
     * Reads one object from the parcel into list and returns index + step, so the caller's loop
     * counter advances once per read.
     */
    public static int readParcelableInto(Parcelable.Creator creator, Parcel parcel, ArrayList list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        return index + step;
    }

    public static String concatStringsWithInt(String string, int oid, String string2, String string3, String string4) {
        return new StringBuilder(string).append(oid).append(string2).append(string3).append(string4).toString();
    }

    /**
     * The list goes through String.valueOf, so its own toString decides the text, and a null list
     * adds "null".
     */
    public static String concatStringWithList(String string, String string2, List list) {
        return new StringBuilder(string).append(list).append(string2).toString();
    }

    /**
     * A null num is appended as the text "null" and does not throw.
     */
    public static String appendIntegerAndString(StringBuilder stringBuilder, Integer num, String string) {
        stringBuilder.append(num);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }

    public static String appendBooleansAndStrings(StringBuilder stringBuilder, boolean flag, String string, boolean flag2, String string2) {
        stringBuilder.append(flag);
        stringBuilder.append(string);
        stringBuilder.append(flag2);
        stringBuilder.append(string2);
        return stringBuilder.toString();
    }

    /**
     * The flag comes right after the first string even though it is the last parameter. For
     * example, ("a=", ",", "b", ")", true) gives "a=true,b)". The builder is returned still open
     * for more appends.
     */
    public static StringBuilder buildStringWithBoolean(String string, String string2, String string3, String string4, boolean flag) {
        return new StringBuilder(string).append(flag).append(string2).append(string3).append(string4);
    }

    public static StringBuilder buildStringWithBooleans(String string, String string2, String string3, boolean flag, boolean flag2) {
        return new StringBuilder(string).append(flag).append(string2).append(flag2).append(string3);
    }

    /**
     * The void variants write into the caller's builder and return nothing, so the caller must
     * keep the builder to read the result.
     */
    public static void appendIntAndStrings(int count, String string, String string2, String string3, StringBuilder stringBuilder) {
        stringBuilder.append(count);
        stringBuilder.append(string);
        stringBuilder.append(string2);
        stringBuilder.append(string3);
    }

    /**
     * Writes id and then the unboxed num, and a null num throws NullPointerException. A reader
     * must read the two ints back in this same order.
     */
    public static void writeIntPair(Parcel parcel, int id, Integer num) {
        parcel.writeInt(id);
        parcel.writeInt(num.intValue());
    }

    public static void appendStringsAndBoolean(StringBuilder stringBuilder, String string, String string2, boolean flag, String string3) {
        stringBuilder.append(string);
        stringBuilder.append(string2);
        stringBuilder.append(flag);
        stringBuilder.append(string3);
    }

    public static void appendBooleanAndStrings(StringBuilder stringBuilder, boolean flag, String string, String string2, String string3) {
        stringBuilder.append(flag);
        stringBuilder.append(string);
        stringBuilder.append(string2);
        stringBuilder.append(string3);
    }

    public static void appendBooleanPairWithStrings(StringBuilder stringBuilder, boolean flag, String string, boolean flag2, String string2) {
        stringBuilder.append(flag);
        stringBuilder.append(string);
        stringBuilder.append(flag2);
        stringBuilder.append(string2);
    }
}
