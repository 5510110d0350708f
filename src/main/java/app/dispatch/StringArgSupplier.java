/*
 * Holds one string and defers a Braze helper call on it until invoke. A kind code picks among web
 * view, JavaScript interface, URI action, action parser and in-app message helpers.
 */
package app.dispatch;

import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.JavascriptInterfaceBase;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.braze.ui.support.UriUtils;

import kotlin.jvm.functions.Function0;

/**
 * Each instance is bound to one helper for its lifetime, since kind and value are final.
 */
public final class StringArgSupplier implements Function0 {
   public final int kind;
   public final String value;

   public StringArgSupplier(String value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Kinds 0 to 27 each map to a distinct helper. Any other value, negative ones included, falls
    * to BackgroundInAppMessagePreparer.l. The string is passed as stored, with no check here.
    */
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return BrazeWebViewActivity$createWebViewClient$1.a(this.value);
         case 1:
            return BrazeWebViewClient.e(this.value);
         // Kinds 2 to 4 use JavascriptInterfaceBase; kinds 5 to 14 use
         // UserJavascriptInterfaceBase.
         case 2:
            return JavascriptInterfaceBase.b(this.value);
         case 3:
            return JavascriptInterfaceBase.c(this.value);
         case 4:
            return JavascriptInterfaceBase.a(this.value);
         case 5:
            return UserJavascriptInterfaceBase.o(this.value);
         case 6:
            return UserJavascriptInterfaceBase.t(this.value);
         case 7:
            return UserJavascriptInterfaceBase.e(this.value);
         case 8:
            return UserJavascriptInterfaceBase.g(this.value);
         case 9:
            return UserJavascriptInterfaceBase.ae(this.value);
         case 10:
            return UserJavascriptInterfaceBase.y(this.value);
         case 11:
            return UserJavascriptInterfaceBase.a(this.value);
         case 12:
            return UserJavascriptInterfaceBase.ah(this.value);
         case 13:
            return UserJavascriptInterfaceBase.aa(this.value);
         case 14:
            return UserJavascriptInterfaceBase.p(this.value);
         // Kind 15 uses UriUtils; kinds 16 to 18 use UriAction; kinds 19 and 20 use
         // BrazeActionParser.
         case 15:
            return UriUtils.a(this.value);
         case 16:
            return UriAction.f(this.value);
         case 17:
            return UriAction.a(this.value);
         case 18:
            return UriAction.j(this.value);
         case 19:
            return BrazeActionParser.d(this.value);
         case 20:
            return BrazeActionParser.h(this.value);
         // Kinds 21 to 23 use the default in-app message web view client listener.
         case 21:
            return DefaultInAppMessageWebViewClientListener.d(this.value);
         case 22:
            return DefaultInAppMessageWebViewClientListener.j(this.value);
         case 23:
            return DefaultInAppMessageWebViewClientListener.b(this.value);
         // Kinds 24 to 27, and every unmatched kind, use BackgroundInAppMessagePreparer.
         case 24:
            return BackgroundInAppMessagePreparer.d(this.value);
         case 25:
            return BackgroundInAppMessagePreparer.r(this.value);
         case 26:
            return BackgroundInAppMessagePreparer.i(this.value);
         case 27:
            return BackgroundInAppMessagePreparer.p(this.value);
         default:
            return BackgroundInAppMessagePreparer.l(this.value);
      }
   }
}
