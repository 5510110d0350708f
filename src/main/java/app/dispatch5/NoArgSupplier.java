/*
 * Puts off one of thirty parameterless static calls, picked by the selector fixed at construction.
 * The calls span manager classes from n0_2 to y_2 and the models Banner, FeatureFlag, a_2, Card
 * and InAppMessageBase. invoke runs the chosen call and returns its result without reading any
 * other state. Cases 0 to 28 are explicit, and every other selector value reaches
 * InAppMessageBase.i.
 */
package app.dispatch5;

import com.braze.managers.n0_2;
import com.braze.managers.o_2;
import com.braze.managers.p_2;
import com.braze.managers.q_2;
import com.braze.managers.r_2;
import com.braze.managers.s0_2;
import com.braze.managers.t0_2;
import com.braze.managers.v_2;
import com.braze.managers.y_2;
import com.braze.models.Banner;
import com.braze.models.FeatureFlag;
import com.braze.models.cards.Card;
import com.braze.models.inappmessage.InAppMessageBase;

public final class NoArgSupplier implements callbacks.A {
    public final int $selector;

    public NoArgSupplier(int i) {
        this.$selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return n0_2.b();
            case 1:
                return o_2.a();
            case 2:
                return p_2.a();
            case 3:
                return q_2.a();
            case 4:
                // r_2.m and r_2.e take no argument; ModelArgSupplier and TimedManagerSupplier call
                // r_2 overloads that take an l_2 or a long.
                return r_2.m();
            case 5:
                return r_2.e();
            case 6:
                return s0_2.j();
            case 7:
                return s0_2.d();
            case 8:
                return s0_2.b();
            case 9:
                return t0_2.a();
            case 10:
                return t0_2.b();
            case 11:
                return t0_2.c();
            case 12:
                return t0_2.d();
            case 13:
                return t0_2.e();
            case 14:
                return t0_2.f();
            case 15:
                return v_2.a();
            case 16:
                return y_2.d();
            case 17:
                return y_2.e();
            case 18:
                return y_2.b();
            case 19:
                // Banner.b takes no argument, unlike the h.c and h.d calls that BannerSupplier
                // makes with a Banner.
                return Banner.b();
            case 20:
                return FeatureFlag.b();
            case 21:
                // The model a_2 is written in full because it is not imported in this file.
                return com.braze.models.a_2.a();
            case 22:
                return com.braze.models.a_2.b();
            case 23:
                return Card.j();
            case 24:
                return Card.k();
            case 25:
                return Card.b();
            case 26:
                return Card.g();
            case 27:
                return InAppMessageBase.g();
            case 28:
                return InAppMessageBase.j();
            default:
                return InAppMessageBase.i();
        }
    }
}
