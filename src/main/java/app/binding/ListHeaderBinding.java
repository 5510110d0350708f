/*
 * Binds a layout rooted in a LinearLayout that holds a RecyclerView with id recyclerView and a
 * MaterialButton with id button. inflate reads binding_list_header, attaches it only when asked,
 * and passes the root to bind. bind looks up the list and then the button, throwing with the
 * resource name of the first one missing. If both are found, it uses the constructor that sets
 * variant 0. A second constructor, which takes the button before the list, sets variant 1. getRoot
 * returns the same root for both.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ListHeaderBinding implements ViewBinding {
   /**
    * Decided by which constructor runs: 0 when the list is passed before the button, 1 when the
    * button comes first. bind always produces 0.
    */
   public final int variant;

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final MaterialButton button;

   @NonNull
   public final RecyclerView recyclerView;

   public ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton button) {
      this.variant = 0;
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.button = button;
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

   /**
    * Java chooses this overload over the first only by argument types, so passing the button
    * before the list selects variant 1.
    */
   public ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull RecyclerView recyclerView) {
      this.variant = 1;
      this.rootView = rootView;
      this.button = button;
      this.recyclerView = recyclerView;
   }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand afterwards, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.binding_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id moves from recyclerView to button before the second lookup, so a break reports whichever
     * view was missing. For example, if the list exists but the button does not, the message names
     * button.
     */
    @NonNull
    public static ListHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.recyclerView;
        missingId: {
            RecyclerView v_recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (v_recyclerView == null) {
                break missingId;
            }
            id = R.id.button;
            MaterialButton v_button = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
            if (v_button == null) {
                break missingId;
            }
            return new ListHeaderBinding((LinearLayout) rootView, v_recyclerView, v_button);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
