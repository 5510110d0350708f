/*
 * Wraps a layout whose root is a RecyclerView. inflate reads binding_dual_recycler_list, adds it
 * to the parent only when asked, and passes it to bind. bind casts that root once and stores it in
 * both fields, so rightBottomImage is the same RecyclerView as rootView and no child lookup
 * happens.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerListBinding implements ViewBinding {
   @NonNull
   public final RecyclerView rootView;

   @NonNull
   public final RecyclerView rightBottomImage;

   public DualRecyclerListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rightBottomImage) {
      this.rootView = rootView;
      this.rightBottomImage = rightBottomImage;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

    @NonNull
    public static DualRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualRecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false and added afterwards with addView.
        // Passing true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.binding_dual_recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualRecyclerListBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView; a root of another
        // type fails at the RecyclerView cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DualRecyclerListBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
