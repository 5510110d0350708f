/*
 * Braze event subscriber that routes each delivered payload to an a_2.a overload on its stored
 * owner. The kind decides which event type the payload is cast to, and so which overload runs. One
 * class covers eighteen numbered kinds plus a default. Nothing checks the payload's type against
 * the kind, so a mismatched payload throws ClassCastException before a_2.a runs. A null payload
 * casts without error and is passed on as null.
 */
package braze;

import com.braze.events.IEventSubscriber;
import com.braze.events.a_2;
import com.braze.events.internal.a0_2;
import com.braze.events.internal.d_2;
import com.braze.events.internal.e0_2;
import com.braze.events.internal.e_2;
import com.braze.events.internal.f0_2;
import com.braze.events.internal.f_2;
import com.braze.events.internal.g;
import com.braze.events.internal.g0_2;
import com.braze.events.internal.h0_2;
import com.braze.events.internal.i;
import com.braze.events.internal.l_2;
import com.braze.events.internal.m_2;
import com.braze.events.internal.n_2;
import com.braze.events.internal.w_2;
import com.braze.events.internal.y_2;
import com.braze.events.internal.z_2;
import com.braze.exceptions.b_2;

public final class BrazeEventSubscriber implements IEventSubscriber {
    public final int kind;
    public final a_2 owner;

    public BrazeEventSubscriber(a_2 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.a(this.owner, (g) obj);
                return;
            case 1:
                // Kind 1 treats the payload as a Throwable and passes an explicit null as the
                // middle argument, unlike the two-argument calls of the other kinds.
                a_2.a(this.owner, null, (Throwable) obj);
                return;
            case 2:
                a_2.a(this.owner, (a0_2) obj);
                return;
            case 3:
                a_2.a(this.owner, (n_2) obj);
                return;
            case 4:
                a_2.a(this.owner, (f0_2) obj);
                return;
            case 5:
                a_2.a(this.owner, (l_2) obj);
                return;
            case 6:
                a_2.a(this.owner, (e0_2) obj);
                return;
            case 7:
                a_2.a(this.owner, (y_2) obj);
                return;
            case 8:
                a_2.a(this.owner, (m_2) obj);
                return;
            case 9:
                a_2.a(this.owner, (w_2) obj);
                return;
            case 10:
                // This cast targets the events.internal a_2, which is distinct from the imported
                // com.braze.events.a_2 that owns the handlers.
                a_2.a(this.owner, (com.braze.events.internal.a_2) obj);
                return;
            case 11:
                // Here b_2 is the type from the Braze exceptions package, not an events type.
                a_2.a(this.owner, (b_2) obj);
                return;
            case 12:
                a_2.a(this.owner, (f_2) obj);
                return;
            case 13:
                a_2.a(this.owner, (d_2) obj);
                return;
            case 14:
                a_2.a(this.owner, (e_2) obj);
                return;
            case 15:
                a_2.a(this.owner, (z_2) obj);
                return;
            case 16:
                a_2.a(this.owner, (h0_2) obj);
                return;
            case 17:
                a_2.a(this.owner, (g0_2) obj);
                return;
            default:
                // Kind 18 and any value outside 0 to 17 cast the payload to the internal i type.
                a_2.a(this.owner, (i) obj);
                return;
        }
    }
}
