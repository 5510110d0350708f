/*
 * Gives three different layouts one binding shape: a LinearLayout root plus two TextViews stored
 * as title and value. variant records which factory built the binding: 2 from bind, 5 from
 * inflateConditionalHeader and 3 from inflateTooltip. Each factory looks up its views in order and
 * throws a NullPointerException naming the first id that is absent. getRoot returns the same root
 * for every variant, so the number only tells callers where the binding came from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.helper.ViewFinder;

import com.rallemex.rallemex.R;

public final class TooltipHeaderBinding implements ViewBinding {
   /**
    * Written only through the constructor; the factories shown pass 2, 5 or 3, while getRoot
    * ignores the value.
    */
   public final int variant;

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView title;

   @NonNull
   public final TextView value;

   public TooltipHeaderBinding(
      @NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView value, int variant
   ) {
      this.variant = variant;
      this.rootView = rootView;
      this.title = title;
      this.value = value;
   }

   /**
    * Binds an existing view whose title and value children have ids title and value. The root is
    * cast to LinearLayout only after both are found.
    */
   @NonNull
   public static TooltipHeaderBinding bind(@NonNull View view) {
      int missingId = R.id.title;
      TextView titleView = (TextView)ViewFinder.findOptionalView(R.id.title, view);
      if (titleView != null) {
         missingId = R.id.value;
         TextView valueView = (TextView)ViewFinder.findOptionalView(R.id.value, view);
         if (valueView != null) {
            return new TooltipHeaderBinding((LinearLayout)view, titleView, valueView, 2);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates list_item_pd_conditional_header against the parent without attaching it. The
    * discount title view is stored as title and the show_all_tv view as value.
    */
   @NonNull
   public static TooltipHeaderBinding inflateConditionalHeader(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent
   ) {
      View view = inflater.inflate(R.layout.list_item_pd_conditional_header, parent, false);
      // missingId follows each lookup; for example, if product_discount_title exists but
      // show_all_tv does not, the message names show_all_tv.
      int missingId = R.id.product_discount_title;
      TextView discountTitle = (TextView)ViewFinder.findOptionalView(R.id.product_discount_title, view);
      if (discountTitle != null) {
         missingId = R.id.show_all_tv;
         TextView showAll = (TextView)ViewFinder.findOptionalView(R.id.show_all_tv, view);
         if (showAll != null) {
            return new TooltipHeaderBinding((LinearLayout)view, discountTitle, showAll, 5);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates dialog_tool_tip_sheet with no parent. The desc view is stored in the title field and
    * the view with id title in the value field, so callers must read them in that order.
    */
   @NonNull
   public static TooltipHeaderBinding inflateTooltip(@NonNull LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.dialog_tool_tip_sheet, null, false);
      int missingId = R.id.desc;
      TextView desc = (TextView)ViewFinder.findOptionalView(R.id.desc, view);
      if (desc != null) {
         missingId = R.id.title;
         TextView titleView = (TextView)ViewFinder.findOptionalView(R.id.title, view);
         if (titleView != null) {
            // topLine must be present for the binding to be built, but it is not stored in any
            // field.
            missingId = R.id.topLine;
            ImageView topLine = (ImageView)ViewFinder.findOptionalView(R.id.topLine, view);
            if (topLine != null) {
               return new TooltipHeaderBinding((LinearLayout)view, desc, titleView, 3);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
         case 3:
            return this.rootView;
         case 4:
            return this.rootView;
         case 5:
            return this.rootView;
         case 6:
            return this.rootView;
         case 7:
            return this.rootView;
         case 8:
            return this.rootView;
         default:
            return this.rootView;
      }
   }
}
