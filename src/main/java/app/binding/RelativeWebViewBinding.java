package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seltavel.widget.NestedScrollWebView;

/**
 * getRoot returns the RelativeLayout. rightBottomImage holds a NestedScrollWebView.
 */
public final class RelativeWebViewBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final NestedScrollWebView rightBottomImage;

   public RelativeWebViewBinding(@NonNull RelativeLayout rootView, @NonNull NestedScrollWebView rightBottomImage) {
      this.rootView = rootView;
      this.rightBottomImage = rightBottomImage;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
