/*
 * Cancels the held CallClone whenever it is invoked; every variant branch does the same cancel and
 * returns g00.O.a.
 */
package app.bridge;

public final class CancelOnError implements callbacks.L {
    public final int variant;
    public final CallClone callClone;

    public CancelOnError(CallClone callClone, int i) {
        this.variant = i;
        this.callClone = callClone;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Throwable, or this cast fails before cancel runs.
        Throwable it = (Throwable) obj;
        switch (this.variant) {
            case 0:
                this.callClone.cancel();
                return g00.O.a;
            case 1:
                this.callClone.cancel();
                return g00.O.a;
            default:
                this.callClone.cancel();
                return g00.O.a;
        }
    }
}
