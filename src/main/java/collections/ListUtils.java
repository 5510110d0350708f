package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * List helpers of the Kotlin standard library, in the form the Java and Kotlin callers use them.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** The element at index, or null when index is outside the list. */
    public static <T> T elementOrNull(int index, List<? extends T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Adds every element of source to destination and returns destination. */
    public static <T, C extends Collection<? super T>> C copyInto(Iterable<? extends T> source, C destination) {
        for (T item : source) {
            destination.add(item);
        }
        return destination;
    }

    /** A new list of the elements sorted by comparator (stable). */
    public static <T> List<T> sortedWith(Iterable<? extends T> source, Comparator<? super T> comparator) {
        List<T> result = new ArrayList<>();
        copyInto(source, result);
        Collections.sort(result, comparator);
        return result;
    }

    /** A new list of the first n elements (all of them when there are fewer). */
    public static <T> List<T> take(Iterable<? extends T> source, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        List<T> result = new ArrayList<>();
        for (T item : source) {
            if (result.size() == n) {
                break;
            }
            result.add(item);
        }
        return result;
    }

    /** A new list of first's elements followed by second's. */
    public static <T> List<T> plus(Collection<? extends T> first, Iterable<? extends T> second) {
        List<T> result = new ArrayList<>(first);
        copyInto(second, result);
        return result;
    }
}
