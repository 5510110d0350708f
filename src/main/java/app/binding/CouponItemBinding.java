/*
 * Holds typed references to the views of a coupon list item, so callers can reach them without
 * repeated lookups. Three constructors fill the same ten fields from three different view
 * hierarchies, and each one records its own variant number. getRoot uses that number to cast
 * rootView back to the root type that constructor accepted. Only bind looks views up itself. It
 * checks each required child id in a fixed order and builds a variant 0 binding when every child
 * is present; otherwise it throws an exception naming the first id it did not find.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.base.widget.AdditionalProductView;
import com.base.widget.DropDownTextView;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.coupon.component.CouponStatusButton;
import com.rallemex.corev2.widget.CSNoneCopyPasteEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.corev2.widget.CSTextView;
import com.rallemex.corev2.widget.NetworkImageView;
import com.seltavel.widget.StrikeLineView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import core.RootBinding;
import app.helper.ViewFinder;

public final class CouponItemBinding implements RootBinding {
   // Which layout this binding was created for; selects the root view's type.
   public final int variant;
   /**
    * Declared as ViewGroup so that all three root types fit here; getRoot restores the concrete
    * type for the variant.
    */
   public final ViewGroup rootView;
   /**
    * Typed as View because variant 0 stores a CouponStatusButton here, variant 1 a
    * CSNoneCopyPasteEditText and variant 2 a LinearLayout. Callers must cast according to variant.
    */
   public final View btnCouponStatus;
   public final View imgCouponCollectedStamp;
   public final NetworkImageView imgCouponImage;
   public final TextView tvCouponInfo;
   public final TextView tvCouponMinPayment;
   public final View tvCouponStoreName;
   public final TextView tvCouponValueLabel;
   public final TextView tvProductPrice;
   public final AppCompatTextView tvProductOldPrice;

   /**
    * Variant 0 is the ConstraintLayout-rooted coupon card, and it is the constructor that bind
    * calls.
    */
   public CouponItemBinding(ConstraintLayout rootView, CouponStatusButton btnCouponStatus, AppCompatImageView imgCouponCollectedStamp, NetworkImageView imgCouponImage, TextView tvCouponInfo, TextView tvCouponMinPayment, TextView tvCouponStoreName, AppCompatTextView tvCouponValueLabel, StrikeLineView tvProductOldPrice, TextView tvProductPrice) {
      this.variant = 0;
      this.rootView = rootView;
      this.btnCouponStatus = btnCouponStatus;
      this.imgCouponCollectedStamp = imgCouponCollectedStamp;
      this.imgCouponImage = imgCouponImage;
      this.tvCouponInfo = tvCouponInfo;
      this.tvCouponMinPayment = tvCouponMinPayment;
      this.tvCouponStoreName = tvCouponStoreName;
      this.tvCouponValueLabel = tvCouponValueLabel;
      this.tvProductOldPrice = tvProductOldPrice;
      this.tvProductPrice = tvProductPrice;
   }

   /**
    * Variant 1 maps a different set of views onto the same fields by position. For example,
    * addNoteInput goes into btnCouponStatus and tvCouponCode into tvProductPrice, so for this
    * variant the field names do not describe what the fields hold.
    */
   public CouponItemBinding(RelativeLayout rootView, CSNoneCopyPasteEditText addNoteInput, CSTextInputLayout btnTextInputCouponNote, NetworkImageView imgCouponImage, MaterialButton btnCouponCancel, DropDownTextView ddTextInputCouponSelectCouponSerialNumber, CSTextInputLayout btnCouponSave, AppCompatTextView tvDateAndTime, DropDownTextView tvCouponCode, AppCompatTextView tvCouponDetailInfo) {
      this.variant = 1;
      this.rootView = rootView;
      this.btnCouponStatus = addNoteInput;
      this.imgCouponCollectedStamp = btnTextInputCouponNote;
      this.imgCouponImage = imgCouponImage;
      this.tvCouponInfo = btnCouponCancel;
      this.tvCouponMinPayment = ddTextInputCouponSelectCouponSerialNumber;
      this.tvCouponStoreName = btnCouponSave;
      this.tvCouponValueLabel = tvDateAndTime;
      this.tvProductPrice = tvCouponCode;
      this.tvProductOldPrice = tvCouponDetailInfo;
   }

   /**
    * Variant 2 is rooted at a card. actionButton goes into tvCouponValueLabel and badge into
    * tvProductOldPrice; this compiles only because each argument's type is a subtype of the field
    * it lands in.
    */
   public CouponItemBinding(MaterialCardView rootView, LinearLayout content, AdditionalProductView additionalProduct, NetworkImageView image, TextView title, MaterialButton actionButton, TextView subtitle, TextView description, TextView price, CSTextView badge) {
      this.variant = 2;
      this.rootView = rootView;
      this.btnCouponStatus = content;
      this.imgCouponCollectedStamp = additionalProduct;
      this.imgCouponImage = image;
      this.tvCouponInfo = title;
      this.tvCouponValueLabel = actionButton;
      this.tvCouponMinPayment = subtitle;
      this.tvCouponStoreName = description;
      this.tvProductPrice = price;
      this.tvProductOldPrice = badge;
   }

   /**
    * rootView must be a ConstraintLayout, because the successful path casts it to one. Any other
    * root type throws ClassCastException, not the missing-view exception.
    */
   public static CouponItemBinding bind(View rootView) {
      // missingId is updated before each lookup, so when a check fails it still holds the id of
      // the view that returned null. For example, if every view up to imgCouponImage is found but
      // tvCouponInfo is null, the nest exits with missingId set to R.id.tvCouponInfo, and the
      // message names that view.
      int missingId = R.id.btnCouponStatus;
      CouponStatusButton btnCouponStatus = (CouponStatusButton)ViewFinder.find(R.id.btnCouponStatus, rootView);
      if (btnCouponStatus != null) {
         missingId = R.id.guidelineCut;
         // The guideline must be present for binding to succeed, but its reference is not kept in
         // the binding.
         if ((Guideline)ViewFinder.find(R.id.guidelineCut, rootView) != null) {
            missingId = R.id.imgCouponCollectedStamp;
            AppCompatImageView imgCouponCollectedStamp = (AppCompatImageView)ViewFinder.find(R.id.imgCouponCollectedStamp, rootView);
            if (imgCouponCollectedStamp != null) {
               missingId = R.id.imgCouponImage;
               NetworkImageView imgCouponImage = (NetworkImageView)ViewFinder.find(R.id.imgCouponImage, rootView);
               if (imgCouponImage != null) {
                  missingId = R.id.tvCouponInfo;
                  TextView tvCouponInfo = (TextView)ViewFinder.find(R.id.tvCouponInfo, rootView);
                  if (tvCouponInfo != null) {
                     missingId = R.id.tvCouponMinPayment;
                     TextView tvCouponMinPayment = (TextView)ViewFinder.find(R.id.tvCouponMinPayment, rootView);
                     if (tvCouponMinPayment != null) {
                        missingId = R.id.tvCouponStoreName;
                        TextView tvCouponStoreName = (TextView)ViewFinder.find(R.id.tvCouponStoreName, rootView);
                        if (tvCouponStoreName != null) {
                           missingId = R.id.tvCouponValueLabel;
                           AppCompatTextView tvCouponValueLabel = (AppCompatTextView)ViewFinder.find(R.id.tvCouponValueLabel, rootView);
                           if (tvCouponValueLabel != null) {
                              missingId = R.id.tvProductOldPrice;
                              StrikeLineView tvProductOldPrice = (StrikeLineView)ViewFinder.find(R.id.tvProductOldPrice, rootView);
                              if (tvProductOldPrice != null) {
                                 missingId = R.id.tvProductPrice;
                                 TextView tvProductPrice = (TextView)ViewFinder.find(R.id.tvProductPrice, rootView);
                                 if (tvProductPrice != null) {
                                    // Reached only when all nine stored children and the guideline
                                    // were found.
                                    return new CouponItemBinding((ConstraintLayout)rootView, btnCouponStatus, imgCouponCollectedStamp, imgCouponImage, tvCouponInfo, tvCouponMinPayment, tvCouponStoreName, tvCouponValueLabel, tvProductOldPrice, tvProductPrice);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached whenever any lookup returned null. getResourceName turns the numeric id into its
      // full package:type/entry name for the message.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      // The variant was fixed by the constructor, so each cast matches that constructor's root
      // parameter type. Any value other than 0 or 1 falls through to the MaterialCardView cast.
      switch(this.variant) {
      case 0:
         return (ConstraintLayout)this.rootView;
      case 1:
         return (RelativeLayout)this.rootView;
      default:
         return (MaterialCardView)this.rootView;
      }
   }
}
