/*
 * Binds a notification subscription type to one of four Braze helpers, then applies it to a
 * BrazeUser passed in at invoke time. The kind code picks the helper.
 */
package app.dispatch;

import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.brazeactions.steps.SetEmailSubscriptionStep;
import com.braze.ui.actions.brazeactions.steps.SetPushNotificationSubscriptionStep;

import kotlin.jvm.functions.Function1;

public final class SubscriptionUpdater implements Function1 {
   public final int kind;
   public final NotificationSubscriptionType subscriptionType;

   public SubscriptionUpdater(NotificationSubscriptionType subscriptionType, int kind) {
      this.kind = kind;
      this.subscriptionType = subscriptionType;
   }

   /**
    * The argument is cast to BrazeUser, so another non-null type throws ClassCastException. Kinds
    * 0 and 1 go to UserJavascriptInterfaceBase, kind 2 to the email step, and every other kind to
    * the push step.
    */
   public final Object invoke(Object user) {
      switch (this.kind) {
         case 0:
            return UserJavascriptInterfaceBase.s(this.subscriptionType, (BrazeUser)user);
         case 1:
            return UserJavascriptInterfaceBase.m(this.subscriptionType, (BrazeUser)user);
         case 2:
            return SetEmailSubscriptionStep.a(this.subscriptionType, (BrazeUser)user);
         default:
            return SetPushNotificationSubscriptionStep.b(this.subscriptionType, (BrazeUser)user);
      }
   }
}
