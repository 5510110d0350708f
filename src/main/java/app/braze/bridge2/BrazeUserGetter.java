/*
 * Defers one of thirty argument-free SDK calls, chosen by id, and returns that call's result as an
 * Object. Ids 1 to 17 use static methods on BrazeUser, 18 to 24 use classes from
 * com.braze.communication.dust, 25 to 28 use configuration classes, and ids outside 0 to 28 use a
 * class from com.braze.dispatch.
 */
package app.braze.bridge2;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.BrazeUser;
import com.braze.communication.dust.c_2;
import com.braze.communication.dust.g;
import com.braze.communication.dust.h;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.configuration.e_2;

import kotlin.jvm.functions.Function0;

public final class BrazeUserGetter implements Function0 {
    public final int id;

    /**
     * Only the id is captured, so each invoke repeats the selected call and nothing is cached.
     */
    public BrazeUserGetter(int i) {
        this.id = i;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ((BrazeActivityLifecycleCallbackListener.Companion) null).a();
            case 1:
                return BrazeUser.t();
            case 2:
                return BrazeUser.af();
            case 3:
                return BrazeUser.az();
            case 4:
                return BrazeUser.am();
            case 5:
                return BrazeUser.g();
            case 6:
                return BrazeUser.o();
            case 7:
                return BrazeUser.p();
            case 8:
                return BrazeUser.ai();
            case 9:
                return BrazeUser.m();
            case 10:
                return BrazeUser.e();
            case 11:
                return BrazeUser.u();
            case 12:
                return BrazeUser.ap();
            case 13:
                return BrazeUser.a();
            case 14:
                return BrazeUser.ax();
            case 15:
                return BrazeUser.ao();
            case 16:
                return BrazeUser.x();
            case 17:
                return BrazeUser.aj();
            case 18:
                return c_2.a();
            case 19:
                // Ids 19 to 23 call five different methods on the same imported g class.
                return g.a();
            case 20:
                return g.d();
            case 21:
                return g.b();
            case 22:
                return g.c();
            case 23:
                return g.e();
            case 24:
                return h.a();
            case 25:
                // Ids 25 and 26 use BrazeConfigurationProvider, and id 27 uses
                // RuntimeAppConfigurationProvider.
                return BrazeConfigurationProvider.o();
            case 26:
                return BrazeConfigurationProvider.k();
            case 27:
                return RuntimeAppConfigurationProvider.b();
            case 28:
                return e_2.b();
            default:
                // Fully qualified because com.braze.communication.dust.c_2, used for id 18, is
                // imported under the same simple name. Id 29 and any id outside 0 to 28 land here.
                return com.braze.dispatch.c_2.a();
        }
    }
}
