package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the LinearLayout. leftIcon holds a RecyclerView.
 */
public final class LinearListBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RecyclerView leftIcon;

   public LinearListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView leftIcon) {
      this.rootView = rootView;
      this.leftIcon = leftIcon;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
