/*
 * Wraps a layout whose root is itself a MaterialButton. inflate reads binding_two_button, attaches
 * it to a parent only when asked, and passes the root to bind. bind casts that root once and
 * stores it in both fields, so leftButton and rootView are the same button. No child is looked up
 * by id, and variant is 0.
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

import com.google.android.material.button.MaterialButton;

public final class TwoButtonBinding implements ViewBinding {
   /**
    * Fixed at construction; bind writes 0, and getRoot returns the same button for any value.
    */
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

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always unattached, with addView doing the attaching, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_two_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoButtonBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView; a root that is not a
        // MaterialButton fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TwoButtonBinding((MaterialButton) rootView, (MaterialButton) rootView, 0);
    }
}
