package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the enclosing FrameLayout. The RecyclerView is reached only through
 * recyclerView.
 */
public final class FrameRecyclerBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   public FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
