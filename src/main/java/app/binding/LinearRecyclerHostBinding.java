package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the LinearLayout. mainImage holds a RecyclerView child.
 */
public final class LinearRecyclerHostBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RecyclerView mainImage;

   public LinearRecyclerHostBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mainImage) {
      this.rootView = rootView;
      this.mainImage = mainImage;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
