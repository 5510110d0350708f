package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Both buttons come from the caller, and nothing here requires leftButton to differ from rootView.
 * variant never changes what getRoot returns.
 */
public final class TwoButtonBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final MaterialButton rootView;

   @NonNull
   public final MaterialButton leftButton;

   public TwoButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton leftButton, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.leftButton = leftButton;
   }

   @NonNull
   @Override
   public final View getRoot() {
      // Every layout variant shares the same root view.
      switch (this.variant) {
         case 0:
            return this.rootView;
         case 1:
            return this.rootView;
         default:
            return this.rootView;
      }
   }
}
