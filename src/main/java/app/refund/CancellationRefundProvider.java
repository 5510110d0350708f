/*
 * Supplies list-layout objects for CancellationRefundFragment, chosen by the index given at
 * construction. Index 0 creates a linear layout manager for the fragment, passing true. Any other
 * index creates a SpacingItemDecoration from the fragment's context with the argument 5. Each
 * invoke call makes a new object.
 */
package app.refund;

import com.rallemex.rallemex.order.CancellationRefundFragment;

import app.products.filter.GeneratedFragmentBase;
import app.ui3.RecyclerViewExtensionsKt;
import app.additionalproduct.SpacingItemDecoration;
import reflection.KProperty;

import kotlin.jvm.functions.Function0;

public final class CancellationRefundProvider implements Function0 {
   public final int index;
   public final CancellationRefundFragment fragment;

   public CancellationRefundProvider(CancellationRefundFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      GeneratedFragmentBase fragment = this.fragment;
      switch(index) {
      case 0: {
         KProperty[] properties = CancellationRefundFragment.bindingProperties;
         return RecyclerViewExtensionsKt.createLinearLayoutManager(fragment, true);
      }
      default: {
         KProperty[] properties = CancellationRefundFragment.bindingProperties;
         return new SpacingItemDecoration(fragment.getContext(), 5);
      }
      }
   }
}
