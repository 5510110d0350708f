/*
 * Wraps a layout whose root is a LinearLayout with no bound children. inflate reads
 * binding_linear_holder, attaches it to a parent only when asked, and passes it to bind. bind
 * casts the root and tags it with variant 0. getRoot returns that root for every variant value.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearHolderBinding implements ViewBinding {
   /**
    * Fixed at construction: bind writes 0, and only direct constructor calls can set any other
    * number.
    */
   public final int variant;

   @NonNull
   public final LinearLayout rootView;

   public LinearHolderBinding(@NonNull LinearLayout rootView, int variant) {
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
         case 2:
            return this.rootView;
         default:
            return this.rootView;
      }
   }

    @NonNull
    public static LinearHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added by addView afterwards, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_linear_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearHolderBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView. Otherwise only the
        // LinearLayout cast can fail, since nothing is looked up by id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LinearHolderBinding((LinearLayout) rootView, 0);
    }
}
