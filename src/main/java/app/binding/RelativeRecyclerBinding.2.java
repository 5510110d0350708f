package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the RelativeLayout. The RecyclerView is reached only through recyclerView.
 */
public final class RelativeRecyclerBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   public RelativeRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
