/*
 * Defers one of thirty argument-free Braze calls, chosen by id, and returns that call's result as
 * an Object. Ids 0 to 25 use static methods on Braze, while 26 and above go through
 * Braze.Companion.
 */
package app.braze.bridge2;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeNoArgCall implements Function0 {
    public final int id;

    /**
     * Only the id is kept, so two instances with the same id behave alike.
     */
    public BrazeNoArgCall(int i) {
        this.id = i;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Braze.cp();
            case 1:
                return Braze.br();
            case 2:
                return Braze.ad();
            case 3:
                return Braze.dw();
            case 4:
                return Braze.az();
            case 5:
                return Braze.cw();
            case 6:
                return Braze.cx();
            case 7:
                return Braze.af();
            case 8:
                return Braze.bi();
            case 9:
                return Braze.bt();
            case 10:
                return Braze.a();
            case 11:
                return Braze.f();
            case 12:
                return Braze.du();
            case 13:
                return Braze.r();
            case 14:
                return Braze.cz();
            case 15:
                return Braze.cj();
            case 16:
                return Braze.c();
            case 17:
                return Braze.g();
            case 18:
                return Braze.cu();
            case 19:
                return Braze.ds();
            case 20:
                return Braze.de();
            case 21:
                return Braze.bc();
            case 22:
                return Braze.ce();
            case 23:
                return Braze.ar();
            case 24:
                return Braze.ed();
            case 25:
                return Braze.cf();
            case 26:
                // From this branch on, the calls go through the Kotlin companion object of Braze
                // rather than a static method on the class.
                return Braze.Companion.m();
            case 27:
                return Braze.Companion.j();
            case 28:
                return Braze.Companion.n();
            default:
                // Id 29 and every id outside 0 to 28, negatives included, take this branch.
                return Braze.Companion.q();
        }
    }
}
