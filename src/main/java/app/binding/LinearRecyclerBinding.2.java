package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the LinearLayout. The RecyclerView is reached only through recyclerView.
 */
public final class LinearRecyclerBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   public LinearRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
