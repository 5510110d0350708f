/*
 * Pairs a string with a selector, so one of thirty string-taking operations can be deferred and
 * later run by invoke(), whose result is returned as is. Nearly every case forwards the string to
 * a static method on Braze or on its manager, request, storage, push and file-utility classes.
 * Case 1 instead builds a request from the string.
 */
package app.braze.bridge;

import callbacks.Invocable;

import com.braze.Braze;
import com.braze.configuration.e_2;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.a0_2;
import com.braze.managers.b0_2;
import com.braze.managers.h;
import com.braze.managers.t_2;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.requests.d_2;
import com.braze.requests.l_2;
import com.braze.storage.e0_2;
import com.braze.storage.f0_2;
import com.braze.storage.h0_2;
import com.braze.storage.u_2;
import com.braze.storage.v_2;
import com.braze.storage.x_2;
import com.braze.support.BrazeFileUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import request.RequestBuilder;

public final class StringInvoker implements Invocable {

    /**
     * Values 0 to 28 select explicit cases. Any other value, negatives included, calls
     * BrazeFileUtils.h(value).
     */
    public final int type;

    public final String value;

    public StringInvoker(String str, int type) {
        this.type = type;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BrazeInAppMessageManager.ay(this.value);
            case 1:
                // A fresh builder on each invoke keeps calls independent of one another. The
                // string is set as the URL before build(), so the returned request carries it.
                RequestBuilder requestBuilder = new RequestBuilder();
                requestBuilder.url(this.value);
                return requestBuilder.build();
            // Cases 2 to 6 go to Braze, 11 to 16 to manager classes, 17 to 19 to
            // BrazeFirebaseMessagingService, 20 and 21 to request classes, 22 to 27 to storage
            // classes, and 28 to BrazeFileUtils.
            case 2:
                return Braze.o(this.value);
            case 3:
                return Braze.bh(this.value);
            case 4:
                return Braze.am(this.value);
            case 5:
                return Braze.bv(this.value);
            case 6:
                return Braze.ck(this.value);
            case 7:
                return e_2.a(this.value);
            case 8:
                return ((BrazeGeofenceManager.Companion) null).d(this.value);
            case 9:
                return ((BrazeGeofenceManager.Companion) null).e(this.value);
            case 10:
                return ((BrazeGeofenceManager.Companion) null).g(this.value);
            case 11:
                return a0_2.a(this.value);
            case 12:
                return a0_2.b(this.value);
            case 13:
                return b0_2.b(this.value);
            case 14:
                return h.d(this.value);
            case 15:
                return h.e(this.value);
            case 16:
                return t_2.a(this.value);
            case 17:
                return BrazeFirebaseMessagingService.d(this.value);
            case 18:
                return BrazeFirebaseMessagingService.b(this.value);
            case 19:
                return BrazeFirebaseMessagingService.c(this.value);
            case 20:
                return d_2.a(this.value);
            case 21:
                return l_2.b(this.value);
            case 22:
                // This is the only case that passes a second argument, a fixed string literal,
                // alongside the value.
                return e0_2.a(this.value, "36.0.0");
            case 23:
                return f0_2.a(this.value);
            case 24:
                return h0_2.a(this.value);
            case 25:
                return u_2.a(this.value);
            case 26:
                return v_2.a(this.value);
            case 27:
                return x_2.a(this.value);
            case 28:
                return BrazeFileUtils.c(this.value);
            default:
                return BrazeFileUtils.h(this.value);
        }
    }
}
