/*
 * Kotlin zero-argument function whose invoke always fails, because throwing null raises
 * NullPointerException.
 */
package app.value;

public final class ThrowingSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        throw null;
    }
}
