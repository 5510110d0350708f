package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * iconStart is a TextView and iconEnd an image view, and the constructor takes iconStart first.
 * variant accepts any int and has no effect on getRoot.
 */
public final class RelativeTitleBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final AppCompatImageView iconEnd;

   @NonNull
   public final TextView iconStart;

   public RelativeTitleBinding(
      @NonNull RelativeLayout rootView, @NonNull TextView iconStart, @NonNull AppCompatImageView iconEnd, int variant
   ) {
      this.variant = variant;
      this.rootView = rootView;
      this.iconStart = iconStart;
      this.iconEnd = iconEnd;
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
