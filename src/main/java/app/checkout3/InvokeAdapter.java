/*
 * Adapts one Kotlin Function1 to RxJava's Predicate and Consumer: accept runs the function and
 * discards its result, while test unboxes the result as a Boolean.
 */
package app.checkout3;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class InvokeAdapter implements Predicate, Consumer {
    public final Function1 function;

    public InvokeAdapter(Function1 function) {
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        this.function.invoke(obj);
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
