/*
 * Defers one of eight static Braze calls. Each takes the captured Braze instance as its only
 * argument; the id picks the call, and the result is returned unchanged.
 */
package app.braze.bridge2;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeInstanceArgCall implements Function0 {
    public final int id;
    public final Braze braze;

    public BrazeInstanceArgCall(Braze braze, int i) {
        this.id = i;
        this.braze = braze;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Braze.h(this.braze);
            case 1:
                return Braze.au(this.braze);
            case 2:
                return Braze.cb(this.braze);
            case 3:
                return Braze.dn(this.braze);
            case 4:
                return Braze.bg(this.braze);
            case 5:
                return Braze.ak(this.braze);
            case 6:
                return Braze.ab(this.braze);
            default:
                // Ids 7 and above, and negative ids, all land on Braze.bf.
                return Braze.bf(this.braze);
        }
    }
}
