package app.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are ExpandableListViews. getRoot returns rootView, and buttonsRecycler holds the
 * second.
 */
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
}
