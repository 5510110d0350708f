/*
 * Binds a layout whose root is a RecyclerView. bind stores that one root in both list fields, so
 * for bindings made here primaryList and secondaryList refer to the same view, and getRoot returns
 * it.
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

import androidx.recyclerview.widget.RecyclerView;

import core.RootBinding;

public final class RecyclerPairBinding2 implements RootBinding {
   // Which layout this binding was created for.
   public final int variant;
   public final RecyclerView primaryList;
   public final RecyclerView secondaryList;

   public RecyclerPairBinding2(RecyclerView primaryList, RecyclerView secondaryList, int variant) {
      this.variant = variant;
      this.primaryList = primaryList;
      this.secondaryList = secondaryList;
   }

   @Override
   public final View getRoot() {
      // Every branch returns primaryList, whatever the variant.
      switch(this.variant) {
      case 0:
         return this.primaryList;
      case 1:
         return this.primaryList;
      default:
         return this.primaryList;
      }
   }

    @NonNull
    public static RecyclerPairBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent without attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPairBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.binding_recycler_pair2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPairBinding2 bind(@NonNull View rootView) {
        // @NonNull is only an annotation, so this explicit check gives null input a named
        // exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields receive the same object, and the binding records variant 0.
        return new RecyclerPairBinding2((RecyclerView) rootView, (RecyclerView) rootView, 0);
    }
}
