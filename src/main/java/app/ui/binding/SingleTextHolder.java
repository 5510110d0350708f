/*
 * Wraps a layout whose root is one TextView. getRoot returns that view whatever the variant, so
 * the variant only records which layout was bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextHolder implements ViewBinding {
   // Selects which layout this binding was created for.
   public final int variant;
   public final TextView rootView;

   public SingleTextHolder(TextView rootView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
   }

   /**
    * Fixes the variant at 2; only the first TextView is stored as the root.
    */
   public SingleTextHolder(TextView rootView, TextView textView) {
      this.variant = 2;
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      switch(this.variant) {
      case 0:
         return this.rootView;
      case 1:
         return this.rootView;
      case 2:
         return this.rootView;
      case 3:
         return this.rootView;
      case 4:
         return this.rootView;
      case 5:
         return this.rootView;
      case 6:
         return this.rootView;
      case 7:
         return this.rootView;
      default:
         return this.rootView;
      }
   }
}
