package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root LinearLayout with an image and two text views. The constructor takes subtitle before icon
 * and title, and getRoot ignores variant.
 */
public final class ImageTextBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final TextView subtitle;

   @NonNull
   public final TextView title;

   public ImageTextBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView subtitle,
      @NonNull ImageView icon,
      @NonNull TextView title,
      int variant
   ) {
      this.variant = variant;
      this.rootView = rootView;
      this.subtitle = subtitle;
      this.icon = icon;
      this.title = title;
   }

   @NonNull
   @Override
   public final View getRoot() {
      // Every layout variant shares the same root view.
      switch (this.variant) {
         case 0:
            return this.rootView;
         default:
            return this.rootView;
      }
   }
}
