/*
 * Wraps a list item layout whose root is itself a ProductItemVerticalView. Its only factory
 * inflates list_item_product_vertical against a parent without attaching it, then tags the binding
 * with variant 0. There is no bind method, so a binding can only come from that factory or a
 * direct constructor call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.views.ProductItemVerticalView;
import com.rallemex.rallemex.R;

public final class ProductVerticalItemBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final ProductItemVerticalView rootView;

   public ProductVerticalItemBinding(@NonNull ProductItemVerticalView rootView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
   }

   @NonNull
   public static ProductVerticalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
      // The parent is passed only so that layout parameters can be resolved; the item is never
      // attached here, leaving that to whatever holds it.
      View view = inflater.inflate(R.layout.list_item_product_vertical, parent, false);
      if (view == null) {
         throw new NullPointerException("rootView");
      }

      ProductItemVerticalView itemView = (ProductItemVerticalView)view;
      return new ProductVerticalItemBinding(itemView, 0);
   }

   /**
    * Returns the same object as getRoot but typed as the item view, which saves callers a cast.
    */
   @NonNull
   public ProductItemVerticalView getItemView() {
      return this.rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      // Every layout variant shares the same root view.
      switch (this.variant) {
         case 0:
            return this.rootView;
         default:
            return this.rootView;
      }
   }
}
