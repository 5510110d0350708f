package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The RecyclerView is itself the root. variant accepts any int and has no effect on getRoot.
 */
public final class RecyclerBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final RecyclerView rootView;

   public RecyclerBinding(@NonNull RecyclerView rootView, int variant) {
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
         default:
            return this.rootView;
      }
   }
}
