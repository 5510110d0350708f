package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seltavel.widget.NestedScrollWebView;

/**
 * getRoot returns the RelativeLayout. The NestedScrollWebView is reached only through webView.
 */
public final class WebViewBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final NestedScrollWebView webView;

   public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull NestedScrollWebView webView) {
      this.rootView = rootView;
      this.webView = webView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
