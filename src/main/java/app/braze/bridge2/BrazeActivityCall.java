/*
 * Defers a static Braze call that takes an Activity and a Braze instance. Id 0 calls Braze.q and
 * any other id calls Braze.bl; both get the two captured values in that order, and the result is
 * returned unchanged.
 */
package app.braze.bridge2;

import android.app.Activity;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeActivityCall implements Function0 {
    public final int id;
    public final Activity activity;
    public final Braze braze;

    public BrazeActivityCall(Activity activity, Braze braze, int i) {
        this.id = i;
        this.activity = activity;
        this.braze = braze;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Braze.q(this.activity, this.braze);
            default:
                return Braze.bl(this.activity, this.braze);
        }
    }
}
