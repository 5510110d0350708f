/*
 * Holds an order-update root view plus two untyped extra references. The variant is supplied by
 * the caller and decides which concrete class getRoot casts rootView to. No factory creates it
 * here: callers construct it directly and must pass a variant that matches the root they supply.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.widget.OrderUpdateBoxView;
import com.rallemex.corev2.widget.CSDynamicWidthLinearLayout;
import com.google.android.material.card.MaterialCardView;

import core.RootBinding;

public final class OrderUpdateBinding implements RootBinding {
   // Which layout this binding was created for; selects the root view's type.
   public final int variant;
   public final ViewGroup rootView;
   /**
    * Typed as Object, so callers must cast it back to whatever they stored.
    */
   public final Object extraView;
   public final Object secondaryView;

   /**
    * Accepts any ViewGroup root and any objects, checking nothing; whether the root's type matches
    * the variant is checked only later, by the cast in getRoot.
    */
   public OrderUpdateBinding(ViewGroup rootView, Object extraView, Object secondaryView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.extraView = extraView;
      this.secondaryView = secondaryView;
   }

   /**
    * A narrower-typed overload. Note that secondaryView comes before extraView here, the reverse
    * of the other constructor's parameter order.
    */
   public OrderUpdateBinding(LinearLayout rootView, View secondaryView, TextView extraView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.secondaryView = secondaryView;
      this.extraView = extraView;
   }

   @Override
   public final View getRoot() {
      // Variant 2 casts to OrderUpdateBoxView, variants 3 and 5 to MaterialCardView, and variant 9
      // to CSDynamicWidthLinearLayout. Variant 10, any value above 12 and any negative value cast
      // to FrameLayout, and the rest to LinearLayout. A root of the wrong class throws
      // ClassCastException.
      switch(this.variant) {
      case 0:
         return (LinearLayout)this.rootView;
      case 1:
         return (LinearLayout)this.rootView;
      case 2:
         return (OrderUpdateBoxView)this.rootView;
      case 3:
         return (MaterialCardView)this.rootView;
      case 4:
         return (LinearLayout)this.rootView;
      case 5:
         return (MaterialCardView)this.rootView;
      case 6:
         return (LinearLayout)this.rootView;
      case 7:
         return (LinearLayout)this.rootView;
      case 8:
         return (LinearLayout)this.rootView;
      case 9:
         return (CSDynamicWidthLinearLayout)this.rootView;
      case 10:
         return (FrameLayout)this.rootView;
      case 11:
         return (LinearLayout)this.rootView;
      case 12:
         return (LinearLayout)this.rootView;
      default:
         return (FrameLayout)this.rootView;
      }
   }
}
