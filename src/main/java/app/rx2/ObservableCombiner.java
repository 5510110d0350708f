/*
 * Adapts a ten-argument CombinerCallback into an RxJava Function over Object[] and passes it, with
 * ten sources and Flowable.a, to Observable.b. combineLatest null-checks the sources, and
 * toFunction null-checks the callback and wraps it in CombinerFunction. When that function is
 * applied, it casts its input to Object[], checks for exactly ten values, unpacks them in order
 * and calls a on the callback cast to CompatDispatcher.
 */
package app.rx2;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.compat.CompatDispatcher;

public class ObservableCombiner {

    public static final class CombinerFunction extends android.support.v4.media.session.A implements Function {

        public final CombinerCallback combiner;

        public CombinerFunction(CombinerCallback combiner) {
            this.combiner = combiner;
        }

        public final Object combine(Object[] latestValues) {
            // Exactly ten values are required; an array of 9 or 11 throws IllegalArgumentException
            // naming the size it got.
            if (latestValues.length != 10) {
                throw new IllegalArgumentException(
                        "Array of size 10 expected but got " + latestValues.length);
            }
            // Element order is kept, so element 0 becomes the first argument and element 9 the
            // last.
            final Object r = latestValues[0];
            final Object s = latestValues[1];
            final Object t = latestValues[2];
            final Object u = latestValues[3];
            final Object v = latestValues[4];
            final Object w = latestValues[5];
            final Object x = latestValues[6];
            final Object y = latestValues[7];
            final Object z = latestValues[8];
            final Object a = latestValues[9];

            // The callback must also be a CompatDispatcher. Any other CombinerCallback throws
            // ClassCastException here, when the first array is combined, not when the wrapper is
            // built.
            final CompatDispatcher combinerSucks = (CompatDispatcher) combiner;
            return combinerSucks.a(r, s, t, u, v, w, x, y, z, a);
        }

        /**
         * Get the underlying combiner.
         *
         * @return the combiner
         */
        public final CombinerCallback getCombiner() {
            return combiner;
        }

        @Override
        public final Object apply(Object o) {
            // An input that is not an array throws ClassCastException before the size check.
            return combine((Object[]) o);
        }

        @Override
        public final boolean equals(Object o) {
            // Wrappers around equal combiners are equal, matching hashCode below, and
            // Objects.equals tolerates a null combiner from the public constructor.
            if (o instanceof CombinerFunction) {
                CombinerFunction caller = (CombinerFunction) o;
                return Objects.equals(combiner, caller.combiner);
            }

            return false;
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(combiner);
        }

        @Override
        public final String toString() {
            List<Object> l = Collections.singletonList(combiner);
            // The field list is the fixed text "a", which splits to one name, so the output is
            // CombinerFunction[a=<combiner>]. One name for the single list element keeps l.get(i)
            // in range.
            String[] on = "a".length() == 0 ? new String[0] : "a".split(";");

            StringBuilder b = new StringBuilder();
            b.append(CombinerFunction.class.getSimpleName());
            b.append("[");
            for (int i = 0; i < on.length; i++) {
                b.append(on[i]);
                b.append("=");
                b.append(l.get(i));
                if (i != on.length - 1) {
                    b.append(", ");
                }
            }
            b.append("]");
            return b.toString();
        }
    }

    public static <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> Observable<R> combineLatest(
            ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2, ObservableSource<? extends T3> source3,
            ObservableSource<? extends T4> source4, ObservableSource<? extends T5> source5, ObservableSource<? extends T6> source6,
            ObservableSource<? extends T7> source7, ObservableSource<? extends T8> source8, ObservableSource<? extends T9> source9,
            ObservableSource<? extends T10> source10, CombinerCallback combiner) {
        // The sources are checked in order, so the NullPointerException names the lowest-numbered
        // null source. The callback is checked afterwards, inside toFunction.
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

        return Observable.b(Flowable.a,
                toFunction(combiner),
                source1, source2, source3, source4, source5, source6, source7, source8, source9, source10);
    }

    public static <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R>
    Function<Object[], R> toFunction(CombinerCallback f) {
        // A null callback throws NullPointerException "f is null" before any wrapper is built.
        // Each call makes a new wrapper, which is equal to any other wrapper around the same
        // callback.
        return new CombinerFunction(ObjectHelper.requireNonNull(f, "f is null"));
    }
}
