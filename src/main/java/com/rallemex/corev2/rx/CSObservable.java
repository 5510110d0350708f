/*
 * Adds a ten-source combineLatest with a typed combiner on top of RxJava's array-based overload.
 * Callers pass a ten-argument function, toFunction wraps it in Array10Func, and RxJava calls that
 * adapter with an array holding the latest value of each source, in order.
 */
package com.rallemex.corev2.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

public class CSObservable {

    public static <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> Observable<R> combineLatest(
            ObservableSource<? extends T1> source1,
            ObservableSource<? extends T2> source2,
            ObservableSource<? extends T3> source3,
            ObservableSource<? extends T4> source4,
            ObservableSource<? extends T5> source5,
            ObservableSource<? extends T6> source6,
            ObservableSource<? extends T7> source7,
            ObservableSource<? extends T8> source8,
            ObservableSource<? extends T9> source9,
            ObservableSource<? extends T10> source10,
            Function10<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? super T7, ? super T8, ? super T9, ? super T10, ? extends R> combineFunction
    ) {
        // Each source is checked when the Observable is assembled, so a missing source fails here
        // with its own message rather than at subscription.
        ObjectHelper.requireNonNull(source1, "source1 is null");
        ObjectHelper.requireNonNull(source2, "source2 is null");
        ObjectHelper.requireNonNull(source3, "source3 is null");
        ObjectHelper.requireNonNull(source4, "source4 is null");
        ObjectHelper.requireNonNull(source5, "source5 is null");
        ObjectHelper.requireNonNull(source6, "source6 is null");
        ObjectHelper.requireNonNull(source7, "source7 is null");
        ObjectHelper.requireNonNull(source8, "source8 is null");
        ObjectHelper.requireNonNull(source9, "source9 is null");
        ObjectHelper.requireNonNull(source10, "source10 is null");
        // Nothing is emitted until all ten sources have emitted once; after that, each emission
        // from any source runs the combiner again. Sources are passed in order, so array element 0
        // is source1's latest value and element 9 is source10's.
        return Observable.combineLatest(toFunction(combineFunction), Observable.bufferSize(),
                source1, source2, source3, source4, source5, source6, source7, source8, source9, source10
        );
    }

    /**
     * A null function is rejected at once; the returned adapter keeps the function for every later
     * combine call.
     */
    public static <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> Function<Object[], R> toFunction(
            Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> function) {
        ObjectHelper.requireNonNull(function, "f is null");
        return new Array10Func<>(function);
    }

    // Adapts a ten-argument function to the Object[] combiner used by combineLatest
    public record Array10Func<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R>(
            Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> f) implements Function<Object[], R> {

        @Override
        @SuppressWarnings("unchecked")
        public R apply(Object[] os) throws Exception {
            // Guards the fixed positional mapping: an array of nine or eleven values throws
            // instead of shifting or dropping arguments.
            if (os.length != 10) {
                throw new IllegalArgumentException("Array of size 10 expected but got " + os.length);
            }
            // The casts are unchecked, so a value of the wrong type only fails with
            // ClassCastException where the function uses that argument.
            return f.apply((T1) os[0], (T2) os[1], (T3) os[2], (T4) os[3], (T5) os[4], (T6) os[5], (T7) os[6],
                    (T8) os[7], (T9) os[8], (T10) os[9]);
        }
    }

}
