// Stand-in for Kotlin's LazyKt.lazy under the obfuscated name the code uses (kotlin.A.b); a synchronized lazy value.
package kotlin;

import kotlin.jvm.functions.Function0;
import lazy.LazyValue;

public final class A {
    private A() {}

    public static <T> LazyValue<T> b(Function0<? extends T> initializer) {
        final Lazy<T> lazy = LazyKt.lazy(initializer);
        return new LazyValue<T>() {
            @Override public T getValue() { return lazy.getValue(); }
            @Override public boolean isInitialized() { return lazy.isInitialized(); }
        };
    }
}
