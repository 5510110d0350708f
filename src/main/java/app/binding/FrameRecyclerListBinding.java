package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the FrameLayout. The RecyclerView is reached only through recyclerView.
 */
public final class FrameRecyclerListBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   public FrameRecyclerListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
