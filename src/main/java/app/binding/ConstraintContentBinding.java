/*
 * Pairs a ConstraintLayout root with a nested ProductListItemBinding kept as the button field.
 * There is no bind or inflate here, so callers must build it with views and a binding they already
 * hold.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ProductListItemBinding;

public final class ConstraintContentBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ProductListItemBinding button;

   public ConstraintContentBinding(@NonNull ConstraintLayout rootView, @NonNull ProductListItemBinding button) {
      this.rootView = rootView;
      this.button = button;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
