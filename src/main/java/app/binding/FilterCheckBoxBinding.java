/*
 * Wraps a multi-choice filter list item whose inflated root is itself a MaterialCheckBox, so the
 * binding's only view and its root are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallemex.rallemex.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import core.RootBinding;

public final class FilterCheckBoxBinding implements RootBinding {
   // Which layout this binding was created for.
   public final int variant;
   public final MaterialCheckBox checkBox;

   public FilterCheckBoxBinding(MaterialCheckBox checkBox, int variant) {
      this.variant = variant;
      this.checkBox = checkBox;
   }

   /**
    * Inflating with attachToRoot false uses parent only for layout params and returns the checkbox
    * itself. If the layout's root is not a MaterialCheckBox, the cast throws ClassCastException.
    */
   public static FilterCheckBoxBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.list_item_filter_multi_choice, parent, false);
      if (view != null) {
         return new FilterCheckBoxBinding((MaterialCheckBox)view, 0);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @Override
   public final View getRoot() {
      // Both branches return checkBox, so variant does not change the result.
      switch(this.variant) {
      case 0:
         return this.checkBox;
      default:
         return this.checkBox;
      }
   }
}
