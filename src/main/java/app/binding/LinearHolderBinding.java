package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root LinearLayout. variant accepts any int, and getRoot returns the same view for
 * every value.
 */
public final class LinearHolderBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final LinearLayout rootView;

   public LinearHolderBinding(@NonNull LinearLayout rootView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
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
         case 2:
            return this.rootView;
         default:
            return this.rootView;
      }
   }
}
