/*
 * Defers a Braze web view console-message helper until invoke is called. Kind 0 selects the
 * BrazeWebViewActivity client helper, and any other kind selects the in-app message HTML view
 * helper.
 */
package app.dispatch;

import android.webkit.ConsoleMessage;

import com.braze.ui.BrazeWebViewActivity$createWebChromeClient$1;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;

import kotlin.jvm.functions.Function0;

public final class ConsoleMessageSupplier implements Function0 {
   public final int kind;
   public final ConsoleMessage message;

   public ConsoleMessageSupplier(ConsoleMessage message, int kind) {
      this.kind = kind;
      this.message = message;
   }

   /**
    * The ConsoleMessage captured at construction is passed on each call, so repeated invokes reuse
    * the same message.
    */
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return BrazeWebViewActivity$createWebChromeClient$1.a(this.message);
         default:
            return InAppMessageHtmlBaseView$messageWebView$7.f(this.message);
      }
   }
}
