/*
 * Holds only a selector, and on invoke runs one of thirty static calls across the manager classes
 * and returns the result. Cases 0 to 28 are explicit; any other selector, such as 29 or -1,
 * reaches s_2.a. No other state is read, so instances with the same selector make the same call.
 */
package app.dispatch5;

import com.braze.managers.b0_2;
import com.braze.managers.d_2;
import com.braze.managers.f_2;
import com.braze.managers.g;
import com.braze.managers.h;
import com.braze.managers.k_2;
import com.braze.managers.l0_2;
import com.braze.managers.m_2;
import com.braze.managers.n_2;
import com.braze.managers.r_2;
import com.braze.managers.s_2;

public final class ManagerNoArgSupplier implements callbacks.A {
    public final int $selector;

    public ManagerNoArgSupplier(int i) {
        this.$selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return b0_2.c();
            case 1:
                return b0_2.d();
            case 2:
                return b0_2.e();
            case 3:
                return b0_2.b();
            // Cases 4, 5 and 7 each pass a literal null to a one-parameter method.
            case 4:
                return f_2.b(null);
            case 5:
                return g.c(null);
            case 6:
                // h.d with no argument is a different overload from the h.d(Banner) that
                // BannerSupplier calls.
                return h.d();
            // The (d_2) cast decides which h.b overload is called, since ManagerSupplier also
            // calls a no-argument h.b.
            case 7:
                return h.b((d_2) null);
            case 8:
                return h.k();
            case 9:
                return h.g();
            case 10:
                return h.f();
            case 11:
                return k_2.c();
            case 12:
                return l0_2.a();
            case 13:
                return m_2.t();
            case 14:
                return m_2.b();
            case 15:
                return m_2.c();
            case 16:
                return m_2.a();
            case 17:
                return m_2.p();
            case 18:
                return m_2.q();
            case 19:
                return m_2.r();
            case 20:
                return m_2.k();
            case 21:
                return m_2.l();
            case 22:
                return m_2.m();
            case 23:
                return m_2.s();
            case 24:
                return n_2.c();
            case 25:
                return n_2.d();
            case 26:
                return r_2.j();
            case 27:
                return r_2.b();
            case 28:
                return r_2.c();
            default:
                return s_2.a();
        }
    }
}
