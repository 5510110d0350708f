/*
 * Defers one of thirty SDK calls, chosen by id, each taking the captured String as its only
 * argument, and returns the call's result unchanged. The calls span BrazeUser,
 * BrazeConfigurationProvider, DefaultBrazeImageLoader and several other SDK classes, so the type
 * of the returned object depends on the id.
 */
package app.braze.bridge2;

import com.braze.BrazeUser;
import com.braze.analytics.b_2;
import com.braze.communication.dust.g;
import com.braze.communication.dust.h;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.configuration.e_2;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.managers.b0_2;
import com.braze.managers.i;
import com.braze.managers.i0_2;
import com.braze.managers.k0_2;
import com.braze.n0_2;

import kotlin.jvm.functions.Function0;

public final class BrazeStringCall implements Function0 {
    public final int id;
    public final String value;

    /**
     * The id comes after the string in the constructor. Nothing else is captured, so each invoke
     * repeats the call.
     */
    public BrazeStringCall(String str, int i) {
        this.id = i;
        this.value = str;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            // Ids 0 to 3 go to static methods on BrazeUser.
            case 0:
                return BrazeUser.l(this.value);
            case 1:
                return BrazeUser.v(this.value);
            case 2:
                return BrazeUser.al(this.value);
            case 3:
                return BrazeUser.h(this.value);
            case 4:
                return n0_2.a(this.value);
            case 5:
                return b_2.e(this.value);
            case 6:
                return b_2.f(this.value);
            case 7:
                return g.a(this.value);
            case 8:
                return h.a(this.value);
            case 9:
                return h.b(this.value);
            case 10:
                return h.c(this.value);
            case 11:
                return h.d(this.value);
            case 12:
                // Id 12 reaches BrazeConfigurationProvider.r, and id 13 reaches e_2.c from the
                // same configuration package.
                return BrazeConfigurationProvider.r(this.value);
            case 13:
                return e_2.c(this.value);
            case 14:
                // Ids 14 to 22 all go to static methods of DefaultBrazeImageLoader.
                return DefaultBrazeImageLoader.p(this.value);
            case 15:
                return DefaultBrazeImageLoader.m(this.value);
            case 16:
                return DefaultBrazeImageLoader.k(this.value);
            case 17:
                return DefaultBrazeImageLoader.e(this.value);
            case 18:
                return DefaultBrazeImageLoader.a(this.value);
            case 19:
                return DefaultBrazeImageLoader.f(this.value);
            case 20:
                return DefaultBrazeImageLoader.h(this.value);
            case 21:
                return DefaultBrazeImageLoader.i(this.value);
            case 22:
                return DefaultBrazeImageLoader.j(this.value);
            case 23:
                // Written with its full package because a different class named g, used for id 7,
                // is imported from com.braze.communication.dust.
                return com.braze.images.g.a(this.value);
            case 24:
                return b0_2.d(this.value);
            case 25:
                return i.b(this.value);
            case 26:
                return i.c(this.value);
            case 27:
                return i.d(this.value);
            case 28:
                return i0_2.b(this.value);
            default:
                // Id 29 and any id outside 0 to 28, negatives included, call k0_2.b.
                return k0_2.b(this.value);
        }
    }
}
