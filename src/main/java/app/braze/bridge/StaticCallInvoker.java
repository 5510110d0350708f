/*
 * Turns a bare selector into an Invocable for argument-free calls. The targets are
 * BrazeInAppMessageManager, DefaultInAppMessageViewWrapper and its nested helpers, AppSwitchPopup,
 * CouponAdapter and DefaultInAppMessageHtmlFullViewFactory. The selector is the only state stored,
 * so two instances with the same type behave identically. invoke() dispatches on the type each
 * time and returns the target's result.
 */
package app.braze.bridge;

import app.city.list.CityItemDiffCallback;
import app.coupon.CouponAdapter;

import callbacks.Invocable;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$createAnimationListener$1;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$open$4$dismissInAppMessageCallback$1;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageHtmlFullViewFactory;
import com.rallemex.rallemex.ui.AppSwitchPopup;

public final class StaticCallInvoker implements Invocable {

    /**
     * Values 0 to 28 name explicit cases. Anything from 29 up, and any negative value, falls to
     * DefaultInAppMessageHtmlFullViewFactory.a().
     */
    public final int type;

    public StaticCallInvoker(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            // Cases 0 to 8 call BrazeInAppMessageManager, cases 9 to 22 call
            // DefaultInAppMessageViewWrapper, and cases 25 and 26 call its nested helper classes.
            case 0:
                return BrazeInAppMessageManager.k();
            case 1:
                return BrazeInAppMessageManager.j();
            case 2:
                return BrazeInAppMessageManager.r();
            case 3:
                return BrazeInAppMessageManager.n();
            case 4:
                return BrazeInAppMessageManager.aq();
            case 5:
                return BrazeInAppMessageManager.g();
            case 6:
                return BrazeInAppMessageManager.al();
            case 7:
                return BrazeInAppMessageManager.p();
            case 8:
                return BrazeInAppMessageManager.bf();
            case 9:
                return DefaultInAppMessageViewWrapper.h();
            case 10:
                return DefaultInAppMessageViewWrapper.n();
            case 11:
                return DefaultInAppMessageViewWrapper.p();
            case 12:
                return DefaultInAppMessageViewWrapper.t();
            case 13:
                return DefaultInAppMessageViewWrapper.f();
            case 14:
                return DefaultInAppMessageViewWrapper.a();
            case 15:
                return DefaultInAppMessageViewWrapper.i();
            case 16:
                return DefaultInAppMessageViewWrapper.g();
            case 17:
                return DefaultInAppMessageViewWrapper.v();
            case 18:
                return DefaultInAppMessageViewWrapper.o();
            case 19:
                return DefaultInAppMessageViewWrapper.c();
            case 20:
                return DefaultInAppMessageViewWrapper.d();
            case 21:
                return DefaultInAppMessageViewWrapper.j();
            case 22:
                return DefaultInAppMessageViewWrapper.u();
            case 23:
                return ((DefaultInAppMessageViewWrapper.Companion) null).b();
            case 24:
                return ((DefaultInAppMessageViewWrapper.Companion) null).a();
            case 25:
                return DefaultInAppMessageViewWrapper$createAnimationListener$1.a();
            case 26:
                return DefaultInAppMessageViewWrapper$open$4$dismissInAppMessageCallback$1.a();
            case 27:
                return AppSwitchPopup.unitResult();
            // Unlike the other cases, this one builds a new CouponAdapter around a new
            // CityItemDiffCallback(19) on every invoke, so repeated calls never return the same
            // instance.
            case 28:
                return new CouponAdapter(new CityItemDiffCallback(19));
            default:
                return DefaultInAppMessageHtmlFullViewFactory.a();
        }
    }
}
