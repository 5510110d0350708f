package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.corev2.widget.NetworkImageView;

public final class NetworkImageBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final NetworkImageView icon;

   @NonNull
   public final TextView iconEnd;

   @NonNull
   public final TextView iconStart;

   /**
    * This overload takes icon first and keeps the caller's variant.
    */
   public NetworkImageBinding(
      @NonNull LinearLayout rootView,
      @NonNull NetworkImageView icon,
      @NonNull TextView iconEnd,
      @NonNull TextView iconStart,
      int variant
   ) {
      this.variant = variant;
      this.rootView = rootView;
      this.icon = icon;
      this.iconEnd = iconEnd;
      this.iconStart = iconStart;
   }

   @NonNull
   @Override
   public final View getRoot() {
      // Every layout variant shares the same root view.
      switch (this.variant) {
         case 0:
            return this.rootView;
         case 1:
            return this.rootView;
         default:
            return this.rootView;
      }
   }

   /**
    * Passing iconEnd before icon selects this overload, chosen by argument types, and fixes
    * variant at 0. getRoot returns the same view either way.
    */
   public NetworkImageBinding(
      @NonNull LinearLayout rootView, @NonNull TextView iconEnd, @NonNull NetworkImageView icon, @NonNull TextView iconStart
   ) {
      this.variant = 0;
      this.rootView = rootView;
      this.iconEnd = iconEnd;
      this.icon = icon;
      this.iconStart = iconStart;
   }
}
