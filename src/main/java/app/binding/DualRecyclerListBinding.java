package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are RecyclerViews. getRoot returns rootView, and rightBottomImage holds the second
 * one.
 */
public final class DualRecyclerListBinding implements ViewBinding {
   @NonNull
   public final RecyclerView rootView;

   @NonNull
   public final RecyclerView rightBottomImage;

   public DualRecyclerListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rightBottomImage) {
      this.rootView = rootView;
      this.rightBottomImage = rightBottomImage;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
