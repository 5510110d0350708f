package app.value;

/**
 * Every invoke call ends in a NullPointerException, because throwing null raises one.
 */
public final class ThrowingSupplier implements callbacks.A {
    @Override
    public final Object invoke() {
        throw null;
    }
}
