package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are RecyclerViews. getRoot returns rootView, and iconEnd holds the second list.
 */
public final class DualRecyclerBinding implements ViewBinding {
   @NonNull
   public final RecyclerView rootView;

   @NonNull
   public final RecyclerView iconEnd;

   public DualRecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView iconEnd) {
      this.rootView = rootView;
      this.iconEnd = iconEnd;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
