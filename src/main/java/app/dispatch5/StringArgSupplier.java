/*
 * Holds one String and a selector, and when invoke runs it passes the string to one of thirty
 * static methods and returns the result. The targets are the m_2 and y_2 managers, in-app message
 * and outgoing property classes, the outgoing event a_2, and the push classes and their Companion
 * types. The selector alone decides which one runs. Cases 0 to 28 are explicit, and any other
 * value reaches BrazePushReceiver.Companion.l.
 */
package app.dispatch5;

import com.braze.managers.y_2;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.models.inappmessage.b_2;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.models.outgoing.event.a_2;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.managers.m_2;

public final class StringArgSupplier implements callbacks.A {
    public final String $arg;
    public final int $selector;

    /**
     * Takes the string first and the selector second.
     */
    public StringArgSupplier(String str, int i) {
        this.$selector = i;
        this.$arg = str;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                // This is the String overload of m_2.b, separate from the m_2.b() and m_2.b(m_2)
                // forms used in the other suppliers.
                return m_2.b(this.$arg);
            case 1:
                // A String form of y_2.b, distinct from the no-argument y_2.b in NoArgSupplier
                // case 18.
                return y_2.b(this.$arg);
            case 2:
                return InAppMessageHtmlBase.n(this.$arg);
            case 3:
                return b_2.a(this.$arg);
            case 4:
                return BrazeProperties.d(this.$arg);
            case 5:
                // Cases 5 to 11 each send the string to a different a_2 method in the outgoing
                // event package.
                return a_2.j(this.$arg);
            case 6:
                return a_2.n(this.$arg);
            case 7:
                return a_2.d(this.$arg);
            case 8:
                return a_2.p(this.$arg);
            case 9:
                return a_2.l(this.$arg);
            case 10:
                return a_2.f(this.$arg);
            case 11:
                return a_2.h(this.$arg);
            case 12:
                // Cases 12 to 17 all go to BrazeFirebaseMessagingService.Companion, each to a
                // different method.
                return BrazeFirebaseMessagingService.Companion.l(this.$arg);
            case 13:
                return BrazeFirebaseMessagingService.Companion.f(this.$arg);
            case 14:
                return BrazeFirebaseMessagingService.Companion.c(this.$arg);
            case 15:
                return BrazeFirebaseMessagingService.Companion.i(this.$arg);
            case 16:
                return BrazeFirebaseMessagingService.Companion.e(this.$arg);
            case 17:
                return BrazeFirebaseMessagingService.Companion.b(this.$arg);
            case 18:
                return BrazeNotificationActionUtils.k(this.$arg);
            case 19:
                return BrazeNotificationActionUtils.j(this.$arg);
            case 20:
                return ((BrazeNotificationStyleFactory.Companion) null).n(this.$arg);
            case 21:
                // Cases 21 to 26 pass the string to BrazeNotificationUtils methods.
                return BrazeNotificationUtils.bg(this.$arg);
            case 22:
                return BrazeNotificationUtils.c(this.$arg);
            case 23:
                return BrazeNotificationUtils.an(this.$arg);
            case 24:
                return BrazeNotificationUtils.bf(this.$arg);
            case 25:
                return BrazeNotificationUtils.aw(this.$arg);
            case 26:
                return BrazeNotificationUtils.ba(this.$arg);
            case 27:
                // Cases 27 and 28 and the default all call BrazePushReceiver.Companion, so
                // out-of-range selectors such as 30 or -1 end at l.
                return BrazePushReceiver.Companion.p(this.$arg);
            case 28:
                return BrazePushReceiver.Companion.g(this.$arg);
            default:
                return BrazePushReceiver.Companion.l(this.$arg);
        }
    }
}
