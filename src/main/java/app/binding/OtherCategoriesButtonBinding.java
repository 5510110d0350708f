/*
 * Wraps a home list item whose inflated root is a MaterialButton. The button is exposed both as a
 * field and through getButton.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallemex.rallemex.R;
import com.google.android.material.button.MaterialButton;

import core.RootBinding;

public final class OtherCategoriesButtonBinding implements RootBinding {
   // Which layout this binding was created for.
   public final int variant;
   public final MaterialButton button;

   public OtherCategoriesButtonBinding(MaterialButton button, int variant) {
      this.variant = variant;
      this.button = button;
   }

   public MaterialButton getButton() {
      return this.button;
   }

   public static OtherCategoriesButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // With attachToRoot false, the returned view is the button itself rather than the parent. If
      // the layout's root is of another type, the cast throws ClassCastException.
      View view = inflater.inflate(R.layout.list_item_home_other_categories, parent, false);
      if (view != null) {
         return new OtherCategoriesButtonBinding((MaterialButton)view, 0);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @Override
   public final View getRoot() {
      // Both branches return button, so variant does not affect the root.
      switch(this.variant) {
      case 0:
         return this.button;
      default:
         return this.button;
      }
   }
}
