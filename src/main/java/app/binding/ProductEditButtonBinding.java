/*
 * Wraps a layout whose root is itself a ProductDetailEditableButton, with nothing looked up by id.
 * inflate reads binding_product_edit_button, attaches it to a parent only when asked, and passes
 * it to bind. bind casts the root and tags it with variant 0. getRoot returns that root for every
 * variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.productdetail.views.ProductDetailEditableButton;

public final class ProductEditButtonBinding implements ViewBinding {
   /**
    * bind always writes 0; other values can come only from direct constructor calls, and no method
    * reads it to change its result.
    */
   public final int variant;

   @NonNull
   public final ProductDetailEditableButton rootView;

   public ProductEditButtonBinding(@NonNull ProductDetailEditableButton rootView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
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

    @NonNull
    public static ProductEditButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductEditButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and then added through addView, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_product_edit_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductEditButtonBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView before the cast is
        // tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ProductEditButtonBinding((ProductDetailEditableButton) rootView, 0);
    }
}
