/*
 * Defers one of thirty argument-free static Braze calls, chosen by id, and returns whatever that
 * call returns. The object holds no other state, so each invoke repeats the call and nothing is
 * cached.
 */
package app.braze.bridge2;

import android.os.Build;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeGetter implements Function0 {
    /**
     * Fixed at construction; invoke reads it each time and never changes it.
     */
    public final int id;

    /**
     * Only the id is captured; ids 0 to 28 each have their own branch.
     */
    public BrazeGetter(int i) {
        this.id = i;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Braze.p();
            case 1:
                return Braze.aa();
            case 2:
                return Braze.dz();
            case 3:
                return Braze.cv();
            case 4:
                String MODEL = Build.MODEL;
                return Braze.n();
            case 5:
                return Braze.dr();
            case 6:
                return Braze.cy();
            case 7:
                return Braze.cd();
            case 8:
                return Braze.ag();
            case 9:
                return Braze.db();
            case 10:
                return Braze.dj();
            case 11:
                return Braze.cm();
            case 12:
                return Braze.aw();
            case 13:
                return Braze.ao();
            case 14:
                return Braze.y();
            case 15:
                return Braze.ec();
            case 16:
                return Braze.bx();
            case 17:
                return Braze.bb();
            case 18:
                return Braze.w();
            case 19:
                return Braze.dl();
            case 20:
                return Braze.z();
            case 21:
                return Braze.co();
            case 22:
                return Braze.dg();
            case 23:
                return Braze.da();
            case 24:
                return Braze.dq();
            case 25:
                return Braze.t();
            case 26:
                return Braze.dk();
            case 27:
                return Braze.ct();
            case 28:
                return Braze.s();
            default:
                // Id 29 and every value outside 0 to 28, negatives included, reach Braze.as. An
                // unexpected id therefore still returns a result instead of failing.
                return Braze.as();
        }
    }
}
