/*
 * A second table of thirty parameterless static calls, chosen by a fixed selector. It covers the
 * managers s0_2, t_2, y_2 and z_2, outgoing and response models, and request classes. invoke makes
 * only the selected call and returns its result. Cases 0 to 28 are explicit, and any other
 * selector reaches f_2.m.
 */
package app.dispatch5;

import com.braze.managers.s0_2;
import com.braze.managers.t_2;
import com.braze.managers.y_2;
import com.braze.managers.z_2;
import com.braze.models.n_2;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.models.outgoing.d_2;
import com.braze.models.outgoing.event.a_2;
import com.braze.models.outgoing.event.b_2;
import com.braze.models.outgoing.h;
import com.braze.models.response.m_2;
import com.braze.requests.f_2;

public final class NoArgSupplier2 implements callbacks.A {
    public final int $selector;

    public NoArgSupplier2(int i) {
        this.$selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return s0_2.h();
            case 1:
                return s0_2.e();
            case 2:
                return s0_2.f();
            case 3:
                return t_2.g();
            case 4:
                return t_2.i();
            case 5:
                return t_2.a();
            case 6:
                return y_2.c();
            case 7:
                return z_2.a();
            case 8:
                return z_2.b();
            case 9:
                return n_2.b();
            case 10:
                return BrazeProperties.b();
            case 11:
                return d_2.a();
            case 12:
                return d_2.b();
            case 13:
                return h.b();
            case 14:
                // a_2 and b_2 here resolve to the outgoing event package through the imports.
                return a_2.c();
            case 15:
                return b_2.b();
            case 16:
                // Cases 16 to 24 all go to the response m_2, not the manager m_2 used by
                // ManagerSupplier; the import decides which class the simple name means.
                return m_2.d();
            case 17:
                return m_2.i();
            case 18:
                return m_2.h();
            case 19:
                return m_2.f();
            case 20:
                return m_2.e();
            case 21:
                return m_2.b();
            case 22:
                return m_2.c();
            case 23:
                return m_2.a();
            case 24:
                return m_2.g();
            case 25:
                // These request classes are written in full because b_2 and d_2 already name the
                // imported outgoing event and outgoing types in this file.
                return com.braze.requests.b_2.d();
            case 26:
                return com.braze.requests.d_2.d();
            case 27:
                return com.braze.requests.d_2.b();
            case 28:
                return f_2.l();
            default:
                return f_2.m();
        }
    }
}
