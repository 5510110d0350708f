package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ListHeaderBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final MaterialButton button;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * The two constructors differ only in argument order. Java picks the overload by argument
    * types, so passing recyclerView before button gives variant 0.
    */
   public ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton button) {
      this.variant = 0;
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.button = button;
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

   /**
    * Passing button before recyclerView selects this overload and variant 1. getRoot returns the
    * same view for both.
    */
   public ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull RecyclerView recyclerView) {
      this.variant = 1;
      this.rootView = rootView;
      this.button = button;
      this.recyclerView = recyclerView;
   }
}
