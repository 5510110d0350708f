/*
 * Holds the child views of many different layouts in one class, with an int variant recording
 * which layout an instance came from. Each static factory looks up the child views that layout
 * requires by id, in a fixed order, and returns a holder with the matching variant. It throws a
 * NullPointerException naming the first id that is missing. The constructors fix the variant or
 * take it as an argument. getRoot then casts the stored root, or firstView for some variants, to
 * that layout's root class. The three generic view fields mean different things per variant, so
 * callers must know the variant before reading them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.base.views.BottomPriceView;
import com.base.views.CouponLayout;
import com.base.views.CouponProductItemView;
import com.base.widget.AdditionalProductView;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.productdetail.views.ProductDetailDeliveryView;
import com.rallemex.rallemex.ui.checkout.shared.views.GroupView;
import com.rallemex.corev2.widget.CSCardView;
import com.rallemex.corev2.widget.CSDynamicWidthLinearLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.SheetBinding;

import app.helper.ViewFinder;

/**
 * Every field is final except sheetBinding, which only the variant 4 constructor sets.
 */
public final class MultiViewHolder implements ViewBinding {
   // Selects which layout this binding was created for.
   public final int variant;
   /**
    * For variants 4, 7, 10 and 11 this view is the layout root that getRoot returns; elsewhere it
    * is a child, or for variant 9 the same card as rootView.
    */
   public final View firstView;
   public final View secondView;
   public final ViewGroup rootView;
   public final View thirdView;
   // The header of the variant 4 (bottom price) sheet; null for the other variants.
   public SheetBinding sheetBinding;

   /**
    * Sets the same fields as the next two constructors; only the parameter order and thirdView's
    * static type differ. Overload resolution therefore picks one from the argument types at the
    * call site. inflatePieChartSideItem passes four plain View-typed arguments, which lands here,
    * so dotText becomes thirdView and price becomes secondView.
    */
   public MultiViewHolder(ViewGroup rootView, View firstView, View thirdView, View secondView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.firstView = firstView;
      this.thirdView = thirdView;
      this.secondView = secondView;
   }

   /**
    * Chosen when the fourth argument is statically a TextView. bindDelivery lands here, so
    * deliveryView is firstView, leftImage is secondView and sameDayProducts is thirdView.
    */
   public MultiViewHolder(ViewGroup rootView, View firstView, View secondView, TextView thirdView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
   }

   /**
    * Chosen when the second argument is statically a TextView, as the most specific match.
    * bindBalance passes (ConstraintLayout, TextView, TextView, View), which also fits the first
    * constructor but not the one before. It resolves here: balanceValue becomes thirdView,
    * giftBalanceValue firstView and middleDivider secondView.
    */
   public MultiViewHolder(ViewGroup rootView, TextView thirdView, View firstView, View secondView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.thirdView = thirdView;
      this.firstView = firstView;
      this.secondView = secondView;
   }

   /**
    * Variant 7 keeps its root in firstView, and getRoot returns it without a cast.
    */
   public MultiViewHolder(View firstView, MaterialCheckBox secondView, LinearLayout rootView, TextView thirdView) {
      this.variant = 7;
      this.firstView = firstView;
      this.secondView = secondView;
      this.rootView = rootView;
      this.thirdView = thirdView;
   }

   public MultiViewHolder(FrameLayout firstView, LinearLayout rootView, SwitchMaterial secondView, TextView thirdView) {
      this.variant = 10;
      this.firstView = firstView;
      this.rootView = rootView;
      this.secondView = secondView;
      this.thirdView = thirdView;
   }

   /**
    * The only constructor that sets sheetBinding; getRoot returns the BottomPriceView passed as
    * firstView.
    */
   public MultiViewHolder(BottomPriceView firstView, SheetBinding sheetBinding, LinearLayout rootView, View thirdView, RecyclerView secondView) {
      this.variant = 4;
      this.sheetBinding = sheetBinding;
      this.firstView = firstView;
      this.rootView = rootView;
      this.thirdView = thirdView;
      this.secondView = secondView;
   }

   public MultiViewHolder(MaterialCardView firstView, AdditionalProductView thirdView, LinearLayout rootView, GroupView secondView) {
      this.variant = 11;
      this.firstView = firstView;
      this.thirdView = thirdView;
      this.rootView = rootView;
      this.secondView = secondView;
   }

   @Override
   public final View getRoot() {
      // Each case casts to the root class of that variant's layout, so pairing a variant with the
      // wrong root view type fails with ClassCastException when getRoot is called.
      switch(this.variant) {
      case 0:
         return (LinearLayout)this.rootView;
      case 1:
         return (RelativeLayout)this.rootView;
      case 2:
         return (RelativeLayout)this.rootView;
      case 3:
         return (LinearLayout)this.rootView;
      case 4:
         return (BottomPriceView)this.firstView;
      case 5:
         return (LinearLayout)this.rootView;
      case 6:
         return (CouponProductItemView)this.rootView;
      case 7:
         return this.firstView;
      case 8:
         return (LinearLayout)this.rootView;
      case 9:
         return (MaterialCardView)this.rootView;
      case 10:
         return (FrameLayout)this.firstView;
      case 11:
         return (MaterialCardView)this.firstView;
      case 12:
         return (MaterialCardView)this.rootView;
      case 13:
         return (FrameLayout)this.rootView;
      case 14:
         return (CouponLayout)this.rootView;
      case 15:
         return (CSCardView)this.rootView;
      case 16:
         return (MaterialCardView)this.rootView;
      case 17:
         return (LinearLayout)this.rootView;
      case 18:
         return (MaterialCardView)this.rootView;
      case 19:
         return (LinearLayout)this.rootView;
      case 20:
         return (LinearLayout)this.rootView;
      case 21:
         return (MaterialCardView)this.rootView;
      case 22:
         return (LinearLayout)this.rootView;
      case 23:
         return (LinearLayout)this.rootView;
      case 24:
         return (LinearLayout)this.rootView;
      case 25:
         return (MaterialCardView)this.rootView;
      case 26:
         return (MaterialCardView)this.rootView;
      case 27:
         return (CSDynamicWidthLinearLayout)this.rootView;
      case 28:
         return (LinearLayout)this.rootView;
      // Reached by variant 29, which bindBalance creates with a ConstraintLayout root, and by any
      // value not listed above.
      default:
         return (ConstraintLayout)this.rootView;
      }
   }

   /**
    * Requires message, productdetail_real_time_image and title under root, but the image is only
    * checked and not kept. The root must be a MaterialCardView, and it is stored as both rootView
    * and firstView with variant 9.
    */
   public static MultiViewHolder bind(View root) {
      // id is reassigned before each lookup, so when a lookup returns null it still holds that
      // missing id for the error message below.
      int id = R.id.message;
      TextView messageView = (TextView)ViewFinder.find(id, root);
      if (messageView != null) {
         id = R.id.productdetail_real_time_image;
         if ((ImageView)ViewFinder.find(id, root) != null) {
            MaterialCardView cardView = (MaterialCardView)root;
            id = R.id.title;
            TextView titleView = (TextView)ViewFinder.find(id, root);
            if (titleView != null) {
               return new MultiViewHolder((ViewGroup)cardView, messageView, (View)cardView, (View)titleView, 9);
            }
         }
      }

      // getResourceName returns the full package:type/entry name, so the exception names the exact
      // missing view.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Needs all three ids; the root must be a LinearLayout or the cast throws ClassCastException.
    */
   public static MultiViewHolder bindDelivery(View root) {
      int id = R.id.deliveryView;
      ProductDetailDeliveryView deliveryView = (ProductDetailDeliveryView)ViewFinder.find(id, root);
      if (deliveryView != null) {
         id = R.id.leftImage;
         ImageView leftImage = (ImageView)ViewFinder.find(id, root);
         if (leftImage != null) {
            id = R.id.sameDayProducts;
            TextView sameDayProducts = (TextView)ViewFinder.find(id, root);
            if (sameDayProducts != null) {
               return new MultiViewHolder((ViewGroup)(LinearLayout)root, (View)deliveryView, (View)leftImage, sameDayProducts, 22);
            }
         }
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * tvBalance and tvGiftBalance must exist but are not stored; only the two value texts and the
    * divider are kept, with variant 29.
    */
   public static MultiViewHolder bindBalance(View root) {
      int id = R.id.tvBalance;
      if ((TextView)ViewFinder.find(id, root) != null) {
         id = R.id.tvBalanceValue;
         TextView balanceValue = (TextView)ViewFinder.find(id, root);
         if (balanceValue != null) {
            id = R.id.tvGiftBalance;
            if ((TextView)ViewFinder.find(id, root) != null) {
               id = R.id.tvGiftBalanceValue;
               TextView giftBalanceValue = (TextView)ViewFinder.find(id, root);
               if (giftBalanceValue != null) {
                  id = R.id.viewMiddleDivider;
                  View middleDivider = ViewFinder.find(id, root);
                  if (middleDivider != null) {
                     return new MultiViewHolder((ConstraintLayout)root, balanceValue, giftBalanceValue, middleDivider, 29);
                  }
               }
            }
         }
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflates with attachToRoot false, so parent only supplies layout params and the caller must
    * add the returned root itself. The root must be a LinearLayout, and the holder gets variant 5.
    */
   public static MultiViewHolder inflatePieChartSideItem(LayoutInflater inflater, LinearLayout parent) {
      View root = inflater.inflate(R.layout.content_pie_chart_side_item, parent, false);
      int id = R.id.dot_color;
      AppCompatImageView dotColor = (AppCompatImageView)ViewFinder.find(id, root);
      if (dotColor != null) {
         id = R.id.dot_text;
         AppCompatTextView dotText = (AppCompatTextView)ViewFinder.find(id, root);
         if (dotText != null) {
            id = R.id.price;
            AppCompatTextView price = (AppCompatTextView)ViewFinder.find(id, root);
            if (price != null) {
               return new MultiViewHolder((ViewGroup)(LinearLayout)root, (View)dotColor, (View)dotText, (View)price, 5);
            }
         }
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
