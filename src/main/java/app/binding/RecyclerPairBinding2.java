package app.binding;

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

   /**
    * Every variant, including unknown ones, returns primaryList. secondaryList is never the root,
    * so the variant value does not change what gets attached.
    */
   @Override
   public final View getRoot() {
      switch(this.variant) {
      case 0:
         return this.primaryList;
      case 1:
         return this.primaryList;
      default:
         return this.primaryList;
      }
   }
}
