/*
 * Wraps a layout whose root is itself an ExpandableListView. inflate reads
 * binding_dual_expandable_list and optionally adds it to a parent, then hands it to bind. bind
 * casts the root without any child lookup and stores it in both fields, so rootView and
 * buttonsRecycler are the same object.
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
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualExpandableListBinding implements ViewBinding {
   @NonNull
   public final ExpandableListView rootView;

   @NonNull
   public final ExpandableListView buttonsRecycler;

   public DualExpandableListBinding(@NonNull ExpandableListView rootView, @NonNull ExpandableListView buttonsRecycler) {
      this.rootView = rootView;
      this.buttonsRecycler = buttonsRecycler;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

    @NonNull
    public static DualExpandableListBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and no attaching, which leaves the view
        // free to be added elsewhere later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualExpandableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added by hand. When attachToParent is
        // true, the parent must therefore be non-null.
        View root = inflater.inflate(R.layout.binding_dual_expandable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualExpandableListBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView before the cast is
        // attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DualExpandableListBinding((ExpandableListView) rootView, (ExpandableListView) rootView);
    }
}
