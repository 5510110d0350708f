/*
 * Holds two strings and defers a two-argument Braze helper call until invoke. The kind code picks
 * among user JavaScript, core, communication, image, in-app message, outgoing event, push, web
 * content and trigger helpers. The strings always go in the order first, then second.
 */
package app.dispatch;

import com.braze.Braze;
import com.braze.communication.dust.h;
import com.braze.images.a_2;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.support.WebContentUtils;
import com.braze.triggers.managers.b_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

/**
 * Both strings and the kind are final, so every invoke repeats the same call with the same
 * arguments.
 */
public final class StringPairDispatcher implements Function0 {
   public final int kind;
   public final String first;
   public final String second;

   public StringPairDispatcher(String first, String second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Kinds 0 to 25 each select one helper; any other value reaches b_2.b. The return value is
    * whatever that helper returns.
    */
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return UserJavascriptInterfaceBase.w(this.first, this.second);
         case 1:
            return UserJavascriptInterfaceBase.q(this.first, this.second);
         // Kinds 2 to 5 call methods on Braze; kinds 6 and 7 call the communication class h.
         case 2:
            return Braze.at(this.first, this.second);
         case 3:
            return Braze.bq(this.first, this.second);
         case 4:
            return Braze.ac(this.first, this.second);
         case 5:
            return Braze.k(this.first, this.second);
         case 6:
            return h.a(this.first, this.second);
         case 7:
            return h.b(this.first, this.second);
         // Kinds 8 to 11 use the a_2 class from the images package.
         case 8:
            return a_2.a(this.first, this.second);
         case 9:
            return a_2.d(this.first, this.second);
         case 10:
            return a_2.b(this.first, this.second);
         case 11:
            return a_2.c(this.first, this.second);
         case 12:
            return InAppMessageHtmlBase.m(this.first, this.second);
         case 13:
            // Kinds 13 to 19 use a different class also named a_2, so it is written fully
            // qualified to avoid clashing with the imported one.
            return com.braze.models.outgoing.event.a_2.r(this.first, this.second);
         case 14:
            return com.braze.models.outgoing.event.a_2.t(this.first, this.second);
         case 15:
            return com.braze.models.outgoing.event.a_2.n(this.first, this.second);
         case 16:
            return com.braze.models.outgoing.event.a_2.j(this.first, this.second);
         case 17:
            return com.braze.models.outgoing.event.a_2.l(this.first, this.second);
         case 18:
            return com.braze.models.outgoing.event.a_2.b(this.first, this.second);
         case 19:
            return com.braze.models.outgoing.event.a_2.p(this.first, this.second);
         // Kinds 20 to 22 use push helpers, kinds 23 to 25 use WebContentUtils, and the rest use
         // the trigger manager b_2.
         case 20:
            return BrazeFirebaseMessagingService.Companion.h(this.first, this.second);
         case 21:
            return BrazeNotificationUtils.as(this.first, this.second);
         case 22:
            return BrazePushReceiver.Companion.e(this.first, this.second);
         case 23:
            return WebContentUtils.e(this.first, this.second);
         case 24:
            return WebContentUtils.c(this.first, this.second);
         case 25:
            return WebContentUtils.a(this.first, this.second);
         default:
            return b_2.b(this.first, this.second);
      }
   }
}
