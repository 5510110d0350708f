package app.dispatch;

import android.net.Uri;

import com.braze.images.DefaultBrazeImageLoader;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;

import kotlin.jvm.functions.Function0;

/**
 * Same shape as the string supplier, but for a Uri. Kind picks the target, and the call waits for
 * invoke.
 */
public final class UriArgSupplier implements Function0 {
   public final int kind;
   public final Uri uri;

   public UriArgSupplier(Uri uri, int kind) {
      this.kind = kind;
      this.uri = uri;
   }

   public final Object invoke() {
      // Kind 9 and every unlisted value, negative values included, go to the default branch.
      switch (this.kind) {
         case 0:
            return BrazeWebViewClient.b(this.uri);
         case 1:
            return BrazeWebViewClient.g(this.uri);
         case 2:
            return UriAction.i(this.uri);
         case 3:
            return BrazeActionParser.f(this.uri);
         case 4:
            return BrazeActionParser.i(this.uri);
         case 5:
            return BrazeActionParser.g(this.uri);
         case 6:
            return DefaultBrazeImageLoader.g(this.uri);
         case 7:
            return BrazeImageUtils.k(this.uri);
         case 8:
            return BrazeImageUtils.c(this.uri);
         default:
            return BrazeImageUtils.i(this.uri);
      }
   }
}
