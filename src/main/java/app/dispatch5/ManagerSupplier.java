/*
 * Maps a selector to one of thirty static no-argument calls on the manager classes a_2, a0_2, b_2,
 * b0_2, h, i, m_2 and n0_2, and makes the call only when invoke runs. No state beyond the selector
 * is kept, so each invoke on an instance calls the same method. Cases 0 to 28 are explicit; any
 * other selector, negative ones included, falls to n0_2.a.
 */
package app.dispatch5;

import com.braze.managers.a0_2;
import com.braze.managers.a_2;
import com.braze.managers.b0_2;
import com.braze.managers.b_2;
import com.braze.managers.h;
import com.braze.managers.i;
import com.braze.managers.m_2;
import com.braze.managers.n0_2;

public final class ManagerSupplier implements callbacks.A {
    public final int $selector;

    public ManagerSupplier(int i1) {
        this.$selector = i1;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return a_2.b();
            case 1:
                return a0_2.j();
            case 2:
                return a0_2.b();
            case 3:
                return b_2.b();
            case 4:
                return b0_2.f();
            case 5:
                return b0_2.g();
            case 6:
                return b0_2.h();
            case 7:
                return b0_2.i();
            case 8:
                return b0_2.j();
            case 9:
                return b0_2.k();
            // These are the no-argument h overloads, separate from h.a(long) in
            // TimedManagerSupplier and from the event-taking h.a overloads.
            case 10:
                return h.b();
            case 11:
                return h.c();
            case 12:
                return h.l();
            case 13:
                return h.h();
            case 14:
                return h.i();
            // i.b and i.a here take no argument, unlike the int, long and (long, i) forms used by
            // IntArgSupplier, TimedManagerSupplier and LongManagerSupplier.
            case 15:
                return i.b();
            case 16:
                return i.a();
            case 17:
                return m_2.y();
            case 18:
                return m_2.n();
            case 19:
                return m_2.h();
            case 20:
                return m_2.i();
            case 21:
                return m_2.g();
            case 22:
                return m_2.e();
            case 23:
                return m_2.E();
            case 24:
                return m_2.A();
            case 25:
                return m_2.D();
            case 26:
                return m_2.x();
            case 27:
                return m_2.j();
            case 28:
                return m_2.v();
            default:
                return n0_2.a();
        }
    }
}
