/*
 * Defers a value as a Function0 over a LazyOwner. Mode 0 calls target.compute(target.input) on
 * every invoke, with no caching. Any other mode returns the owner itself.
 */
package app.types;

import kotlin.jvm.functions.Function0;

public final class LazyValue
implements Function0 {
    public final int mode;
    public final LazyOwner target;

    public LazyValue(LazyOwner lazyOwner, int n) {
        this.mode = n;
        this.target = lazyOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                return this.target;
            }
            case 0: 
        }
        LazyOwner lazyOwner = this.target;
        return lazyOwner.compute(lazyOwner.input);
    }
}
